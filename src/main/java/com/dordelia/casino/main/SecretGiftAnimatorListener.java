/*
 * Animator listener bound to one SecretGiftDialogFragment. It plays the secret gift win sound when
 * the animation starts. When the animation ends, it resets the fragment's coin views and swaps the
 * collect button for the continue button.
 */
package com.dordelia.casino.main;

import android.animation.Animator;
import android.view.View;

import com.dordelia.casino.card.CounterUtils;
import com.dordelia.casino.card.SoundPlayer;

class SecretGiftAnimatorListener implements Animator.AnimatorListener {

    final SecretGiftDialogFragment fragment;

    SecretGiftAnimatorListener(SecretGiftDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        SoundPlayer.playSecretGiftWin(fragment.getActivity());
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        CounterUtils.resetCoinViews(fragment.coinViews, 1);
        // INVISIBLE keeps the collect button's layout space, so the continue button appears
        // without the layout shifting.
        fragment.collectButton.setVisibility(View.INVISIBLE);
        fragment.continueButton.setVisibility(View.VISIBLE);
    }

    /**
     * Nothing is needed here, because Animator still calls onAnimationEnd after a cancel, so the
     * buttons swap either way.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
        // NOP
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // NOP
    }

}
