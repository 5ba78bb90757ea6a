/*
 * Finishes the slot fragment's double-up animation. The credit text is always refreshed; if the
 * screen is not paused, the double-up offer appears when that setting is on, and controls are
 * re-enabled and coins reset. A cancel only resets the coins.
 */
package com.dordelia.casino.main;

import android.animation.Animator;

import com.dordelia.casino.application.PokerApplication;
import com.dordelia.casino.storage.GameSettings;
import com.google.android.gms.analytics.HitBuilders;

class SlotDoubleUpAnimatorListener implements Animator.AnimatorListener {
	final PokerSlotFragment fragment;

	SlotDoubleUpAnimatorListener(PokerSlotFragment fragment) {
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
		// Credit text is refreshed even when the screen is paused.
		fragment.setCreditText(GameSettings.getCreditValue());

		if (!fragment.isPaused()) {
			// Double up is shown, and its analytics event sent, only while the setting is on, but
			// controls are re-enabled in either case so the player can keep spinning.
			if (GameSettings.isDoubleUpOn()) {
				fragment.showDoubleUp();		
				PokerApplication.tracker.send(new HitBuilders.EventBuilder()
						.setCategory("Double Up").setAction("Shown").build());
			}
			fragment.enableBottomControls();
			fragment.enableButtons();
			fragment.resetCoins();
		}
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		fragment.resetCoins();
	}

}
