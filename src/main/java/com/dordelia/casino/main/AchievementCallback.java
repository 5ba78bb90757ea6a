package com.dordelia.casino.main;

import com.dordelia.casino.card.SoundPlayer;
import com.google.android.gms.common.api.w;
import com.google.android.gms.common.api.x;

/**
 * Handles the achievement result. A null result or status, or any status other than 3003, plays
 * nothing.
 */
class AchievementCallback implements x {
	final PokerActivity activity;

	AchievementCallback(PokerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(w result) {
		onAchievementLoaded((com.google.android.gms.games.achievement.c) result);
	}

	public void onAchievementLoaded(com.google.android.gms.games.achievement.c result) {
		// play the unlock sound only for status code 3003
		if (result != null && result.b() != null
				&& result.b().f() == 3003) {
			SoundPlayer.playAchievementUnlocked(activity
					.getApplicationContext());
		}
	}

}
