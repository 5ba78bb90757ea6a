/*
 * Posted after the first card-back fragment is committed; it shows the card back and sets
 * cardBackShowing, so the next flip reveals a face.
 */
package com.dordelia.casino.doubleup;

class CardBackReadyRunnable implements Runnable {
    final DoubleUpGameActivity activity;
    final DoubleUpGameActivity.CardBackFragment fragment;

    CardBackReadyRunnable(DoubleUpGameActivity activity, DoubleUpGameActivity.CardBackFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.showCardBack();
        this.activity.cardBackShowing = true;
    }
}
