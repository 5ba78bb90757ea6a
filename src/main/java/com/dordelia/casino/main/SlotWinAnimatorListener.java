package com.dordelia.casino.main;

import android.animation.Animator;

class SlotWinAnimatorListener implements Animator.AnimatorListener {
	final PokerSlotFragment fragment;

	SlotWinAnimatorListener(PokerSlotFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// The win shows even if the screen is paused, but the collect animation is skipped then.
		fragment.bottomSection.setWin(fragment.lastWin);

		if (!fragment.isPaused()) {
			fragment.startCollectAnimations();
		}
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		fragment.resetCoins();
	}

}
