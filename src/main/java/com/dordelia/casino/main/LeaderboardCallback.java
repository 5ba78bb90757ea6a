/*
 * Handles the player's score loaded from a Google Play Games leaderboard. If the activity accepts
 * the result, the stored score is raised to the leaderboard's raw score when that is higher, and
 * the score tag is handed to the activity. Whatever the outcome, the download flags end as
 * downloaded and not running, so the loader is never left marked busy.
 */
package com.dordelia.casino.main;

import app.log.Timber;

import com.dordelia.casino.storage.GameSettings;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.leaderboard.Leaderboards;

class LeaderboardCallback implements ResultCallback {
	final PokerActivity activity;

	LeaderboardCallback(PokerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Result result) {
		onLeaderboardLoaded((Leaderboards.LoadPlayerScoreResult) result);
	}

	public void onLeaderboardLoaded(final Leaderboards.LoadPlayerScoreResult result) {
		if (activity.isValidStats(result)) {
			Timber.d("PokerSlots: game stat from leaderboard: "
					+ result.getScore().getScoreTag());
			// Only raises the stored score: a local 500 with a remote 800 becomes 800, while a
			// remote 300 leaves 500.
			if (result.getScore().getRawScore() > GameSettings.getScoreValue()) {
				GameSettings.setScoreValue(result.getScore().getRawScore());
			}
			PokerActivity.handleLeaderboardStats(activity, result.getScore().getScoreTag());
		}

		GameSettings.setLbGameStatisticsDownloaded(true);
		GameSettings.setLbGameStatisticsDownloaderRunning(false);
	}
}
