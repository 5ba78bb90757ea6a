// Stand-in for a Google Play Games leaderboard score: the raw score and its score tag.
package com.google.android.gms.games.leaderboard;

public interface LeaderboardScore {

    long getRawScore();

    String getScoreTag();
}
