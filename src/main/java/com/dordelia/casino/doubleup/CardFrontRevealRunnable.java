/*
 * Posted after the card-front fragment is committed. It plays the flip sound, draws a random card
 * and shows its face, resolves the bet against the clicked button, then clears cardBackShowing so
 * the next flip turns the card down.
 */
package com.dordelia.casino.doubleup;

import android.view.View;

import com.dordelia.casino.card.SoundPlayer;
import com.dordelia.pokerslotmachine.R;

class CardFrontRevealRunnable implements Runnable {
    final DoubleUpGameActivity activity;
    final DoubleUpGameActivity.CardFrontFragment fragment;
    final View view;

    CardFrontRevealRunnable(DoubleUpGameActivity activity, DoubleUpGameActivity.CardFrontFragment fragment, View view) {
        this.activity = activity;
        this.fragment= fragment;
        this.view = view;
    }

    @Override
    public void run() {
        SoundPlayer.play(this.activity.getApplicationContext(), R.raw.card_flip);
        this.fragment.showCardFace( this.activity.drawCard());
        if (view != null) {
            this.activity.resolveBet(this.view);
        }
        this.activity.cardBackShowing = false;
    }
}
