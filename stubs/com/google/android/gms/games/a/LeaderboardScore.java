// Stand-in for a Google Play Games leaderboard score: e() the raw score, k() its score tag.
package com.google.android.gms.games.a;

public interface LeaderboardScore {

    long e();

    String k();
}
