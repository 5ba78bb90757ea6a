package com.dordelia.casino.doubleup;

import android.animation.Animator;

import com.dordelia.casino.card.CounterUtils;
import com.dordelia.casino.card.SoundPlayer;

class WinAnimationListener implements Animator.AnimatorListener {
    final DoubleUpGameActivity activity;

    WinAnimationListener(DoubleUpGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        SoundPlayer.playDoubleUpWin(activity.getApplicationContext());
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // cardBackShowing is false after a reveal, so this turns the card face down for the next bet.
        // Then every button is enabled again.
        activity.flipCard(null);
        CounterUtils.setEnabled(true, activity.takeWinButton, activity.blackButton, activity.redButton,
                activity.heartButton, activity.spadeButton, activity.diamondButton, activity.clubButton);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
