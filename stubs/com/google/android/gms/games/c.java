// Stand-in for Google Play Games' entry point: c.c is the Games API and c.b its scope for the client
// builder; c.g (achievements) and c.j (leaderboards) hold the calls the app makes. Every call needs
// a connected client, and the stand-in client never connects, so each one throws
// IllegalStateException as the real client does when it is not connected.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.n;

public final class c {
    public static final Scope b = new Scope("games");
    public static final Api c = new Api("games");
    public static final Achievements g = new Achievements();
    public static final Leaderboards j = new Leaderboards();

    private c() {
    }

    private static IllegalStateException notConnected() {
        return new IllegalStateException("not connected");
    }

    public static final class Achievements {

        private Achievements() {
        }

        /** The achievements screen intent. */
        public Intent a(n client) {
            throw notConnected();
        }

        /** Unlocks an achievement. */
        public PendingResult a(n client, String id) {
            throw notConnected();
        }

        /** Increments an achievement by steps. */
        public PendingResult a(n client, String id, int steps) {
            throw notConnected();
        }
    }

    public static final class Leaderboards {

        private Leaderboards() {
        }

        /** The leaderboards screen intent. */
        public Intent a(n client) {
            throw notConnected();
        }

        /** Submits a score with a tag. */
        public void a(n client, String leaderboardId, long score, String scoreTag) {
            throw notConnected();
        }

        /** Loads the player's score (result o) for a time span and collection. */
        public PendingResult a(n client, String leaderboardId, int span, int collection) {
            throw notConnected();
        }
    }
}
