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
		// The win shows even if a spin started, but the collect animation is skipped then.
		fragment.bottomSection.setWin(fragment.lastWin);

		if (!fragment.isSpinning()) {
			fragment.startCollectAnimations();
		}
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		fragment.resetCoins();
	}

}
