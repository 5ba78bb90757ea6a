/*
 * Listens to the slot fragment's win count-up animation. At start it plays a coin sound chosen
 * from the last win's animation length in seconds, and at end it chains into the win animations
 * unless the fragment is paused.
 */
package com.dordelia.casino.main;

import android.animation.Animator;

import com.dordelia.casino.card.SoundPlayer;

class SlotCountAnimatorListener implements Animator.AnimatorListener {
	final PokerSlotFragment fragment;

	SlotCountAnimatorListener(PokerSlotFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		SoundPlayer.play(fragment.getActivity(), SoundPlayer
				.coinSoundResource(fragment.toAnimationSeconds(fragment.lastWin)));
	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Win animations follow only if the screen is not paused. A cancel resets the coins.
		if (!fragment.isPaused()) {
			fragment.startWinAnimations();
		}
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		// Android calls onAnimationEnd after a cancel, so a cancel while not paused still goes on
		// to the win animations after the coins reset.
		fragment.resetCoins();
	}

}
