// Stand-in for Google Play Games' entry point: API and SCOPE_GAMES for the client builder;
// Achievements and Leaderboards hold the calls the app makes. Every call needs a connected client,
// and the stand-in client never connects, so each one throws IllegalStateException as the real
// client does when it is not connected.
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;

public final class Games {
    public static final Scope SCOPE_GAMES = new Scope("games");
    public static final Api API = new Api("games");
    public static final Achievements Achievements = new Achievements();
    public static final Leaderboards Leaderboards = new Leaderboards();

    private Games() {
    }
}
