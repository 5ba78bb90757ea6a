/*
 * One listener shared by the spin animators, which it tells apart only by duration. The 2000 ms
 * animator plays the start sound at its start. Animators of 2000 or 2750 ms play the default stop
 * sound at their end when the game has no spin sound of its own, and the 3000 ms animator triggers
 * result evaluation.
 */
package com.dordelia.casino.main;

import android.animation.Animator;

import com.dordelia.casino.card.SoundPlayer;
import com.dordelia.pokerslotmachine.R;

class SlotSpinAnimatorListener implements Animator.AnimatorListener {
	final PokerSlotFragment fragment;

	SlotSpinAnimatorListener(PokerSlotFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		if (animation.getDuration() == 2000) {
			// A spin sound resource of 0 means the game has none of its own, so the default
			// spin_start plays instead.
			if (fragment.getSpinSoundResource(fragment.gameType) == 0) {
				SoundPlayer.play(fragment.getActivity(), R.raw.spin_start);
			} else {
				SoundPlayer.play(fragment.getActivity(), fragment.getSpinSoundResource(fragment.gameType));
			}
		}
	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Each animator lasting 2000 or 2750 ms plays spin_stop at its end; a game with its own
		// spin sound gets no stop sound.
		if (animation.getDuration() == 2000 || animation.getDuration() == 2750) {
			if (fragment.getSpinSoundResource(fragment.gameType) == 0) {
				SoundPlayer.play(fragment.getActivity(), R.raw.spin_stop);
			}
		}

		// The spin result is evaluated only if the screen is not paused.
		if (animation.getDuration() == 3000 && !fragment.isPaused()) {
			fragment.onSpinResult();
		}
	}

	@Override
	public void onAnimationCancel(Animator animation) {

	}

}
