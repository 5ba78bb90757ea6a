/*
 * Handles the end of the wheel rotation. It plays the spin sound when the rotation starts. When
 * the rotation ends with a payable prize, it creates the coin views if needed, applies the result
 * and starts the win animations. Otherwise it simply re-enables the fragment's buttons.
 */
package com.dordelia.casino.bonus;

import android.animation.Animator;
import android.os.Build;

import com.dordelia.casino.card.CounterUtils;
import com.dordelia.casino.card.SoundPlayer;
import com.dordelia.pokerslotmachine.R;

class WheelStartAnimationListener implements Animator.AnimatorListener {
	final BonusWheelFragment fragment;

	WheelStartAnimationListener(BonusWheelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		SoundPlayer.playBonusWheelSpin(fragment.getActivity());
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	/**
	 * A zero prize, or a spin ended while the prize is suppressed, skips applyResult entirely and only
	 * re-enables the buttons.
	 */
	@Override
	public void onAnimationEnd(Animator animation) {
		if (!fragment.isPrizeSuppressed() && fragment.currentPrize() > 0) {
			if (fragment.slotViews == null) {
				// Coin views are created once per fragment, in two rows. Up to API 21 they are
				// anchored on the wheel title view, and above 21 on the spin button.
				if (Build.VERSION.SDK_INT <= 21) {
					fragment.slotViews = CounterUtils.createCoinViews(fragment.getActivity(), 
							fragment.rootView.findViewById(R.id.bonus_wheel_title), 
							fragment.animationContainer, 2);
				} else {
					fragment.slotViews = CounterUtils.createCoinViews(fragment.getActivity(), 
							fragment.spinButton, 
							fragment.animationContainer, 2);
				}
			}
			fragment.applyResult();
			fragment.playWinAnimations();
		} else {
			fragment.enableButtons();
		}
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}
}
