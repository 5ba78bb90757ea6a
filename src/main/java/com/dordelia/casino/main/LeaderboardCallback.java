package com.dordelia.casino.main;

import app.log.Timber;

import com.dordelia.casino.storage.GameSettings;
import com.google.android.gms.common.api.w;
import com.google.android.gms.common.api.x;
import com.google.android.gms.games.a.o;

/**
 * Handles the leaderboard load. A higher leaderboard score replaces the local one, but a lower one
 * never does.
 */
class LeaderboardCallback implements x {
	final PokerActivity activity;

	LeaderboardCallback(PokerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(w result) {
		onLeaderboardLoaded((o) result);
	}

	public void onLeaderboardLoaded(final o result) {
		if (activity.isValidStats(result)) {
			Timber.d("PokerSlots: game stat from leaderboard: "
					+ result.c().k());
			if (result.c().e() > GameSettings.getScoreValue()) {
				GameSettings.setScoreValue(result.c().e());
			}
			PokerActivity.handleLeaderboardStats(activity, result.c().k());
		}

		// Cleared whether or not the stats were valid, so a later download can start.
		GameSettings.setLbGameStatisticsDownloadEnabled(true);
		GameSettings.setLbGameStatisticsDownloaderRunning(false);
	}
}
