/*
 * Receives the result of a Google Play Games achievement update and plays the achievement-unlocked
 * sound when the status code is 3003. The activity is held only to reach its application context.
 */
package com.dordelia.casino.main;

import com.dordelia.casino.card.SoundPlayer;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.achievement.Achievements;

class AchievementCallback implements ResultCallback {
	final PokerActivity activity;

	AchievementCallback(PokerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Result result) {
		// The cast assumes this callback is registered only for achievement updates; any other
		// Result type throws ClassCastException here.
		onAchievementUpdated((Achievements.UpdateAchievementResult) result);
	}

	public void onAchievementUpdated(Achievements.UpdateAchievementResult result) {
		// play the unlock sound only for status code 3003
		if (result != null && result.getStatus() != null
				&& result.getStatus().getStatusCode() == 3003) {
			SoundPlayer.playAchievementUnlocked(activity
					.getApplicationContext());
		}
	}

}
