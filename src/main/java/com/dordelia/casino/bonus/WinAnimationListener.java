/*
 * Handles the win animation set: it picks the coin or jackpot sound when the set starts, and shows
 * the final total and resets the coins when it ends.
 */
package com.dordelia.casino.bonus;

import android.animation.Animator;

import com.dordelia.casino.card.CounterUtils;
import com.dordelia.casino.card.SoundPlayer;

class WinAnimationListener implements Animator.AnimatorListener {
	final BonusWheelFragment fragment;

	WinAnimationListener(BonusWheelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		// Jackpot sound for segment 0 or an unlocked segment 5; otherwise the coin sound chosen by
		// prizeFraction.
		if (fragment.segmentIndex != 0 && !(fragment.segmentIndex == 5 && fragment.listener.isSecondJackpotUnlocked())) {
			SoundPlayer.play(fragment.getActivity(), SoundPlayer.coinSoundResource(fragment.prizeFraction(fragment.currentPrize())));
		} else {
			SoundPlayer.playBonusWheelJackpotWin(fragment.getActivity());
		}
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Also runs after the set is cancelled, since Animator.cancel calls onAnimationEnd.
		fragment.setWinAmount(fragment.totalWin);
		CounterUtils.resetCoinViews(fragment.slotViews, 2);
		fragment.enableButtons();
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}
}
