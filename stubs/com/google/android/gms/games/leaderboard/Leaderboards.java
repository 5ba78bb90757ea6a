// Stand-in for Google Play Games' leaderboard calls. Each needs a connected client, which the
// stand-in client never is, so each throws IllegalStateException.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

public final class Leaderboards {

    public Leaderboards() {
    }

    private static IllegalStateException notConnected() {
        return new IllegalStateException("not connected");
    }

    public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
        throw notConnected();
    }

    /** Submits a score with a tag. */
    public void submitScore(GoogleApiClient client, String leaderboardId, long score,
            String scoreTag) {
        throw notConnected();
    }

    /** Loads the player's score (LoadPlayerScoreResult) for a time span and collection. */
    public PendingResult loadCurrentPlayerLeaderboardScore(GoogleApiClient client,
            String leaderboardId, int span, int collection) {
        throw notConnected();
    }

    /** The loaded player score: getStatus() its status, getScore() the score. */
    public interface LoadPlayerScoreResult extends Result {

        LeaderboardScore getScore();
    }
}
