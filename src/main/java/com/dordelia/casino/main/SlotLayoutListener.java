/*
 * One-shot global layout listener for the slot fragment. On the first layout pass it unregisters
 * itself, records the slot frame's position, computes the pay lines, and starts the secret gift
 * level pulse once the player's level has reached the gift level.
 */
package com.dordelia.casino.main;

import android.os.Build;
import android.view.ViewTreeObserver;

import com.dordelia.casino.card.CounterUtils;
import com.dordelia.casino.storage.GameSettings;

class SlotLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final PokerSlotFragment fragment;

	SlotLayoutListener(PokerSlotFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGlobalLayout() {
		// Before API 16 only the older method name exists; unregistering first keeps this work
		// from repeating on later layout passes.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			fragment.rootView.getViewTreeObserver().removeGlobalOnLayoutListener(
					this);
		} else {
			fragment.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(
					this);
		}

		fragment.captureSlotFrameLocation();
		fragment.computePayLines();

		// Activate the Secret Gift Level once the level reaches the secret
		// gift level
		if (GameSettings.getLevelValue() >= GameSettings
				.getSecretGiftLevelValue()
				&& !CounterUtils.isPulsing(fragment.secretGiftLevelText)) {
			CounterUtils.startPulseAnimation(fragment.secretGiftLevelText);
		}
	}

}
