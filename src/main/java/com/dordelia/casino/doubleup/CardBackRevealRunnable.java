/*
 * Posted after a flip back to the card-back fragment; it shows the back image and sets
 * cardBackShowing, readying the card for the next bet.
 */
package com.dordelia.casino.doubleup;

class CardBackRevealRunnable implements Runnable {
    final DoubleUpGameActivity activity;
    final DoubleUpGameActivity.CardBackFragment fragment;

    CardBackRevealRunnable(DoubleUpGameActivity activity, DoubleUpGameActivity.CardBackFragment fragment) {
        this.activity = activity;
        this.fragment= fragment;
    }

    @Override
    public void run() {
        this.fragment.showCardBack();
        this.activity.cardBackShowing = true;
    }
}
