// Stand-in for Google Play Games' achievement calls. Each needs a connected client, which the
// stand-in client never is, so each throws IllegalStateException.
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

public final class Achievements {

    public Achievements() {
    }

    private static IllegalStateException notConnected() {
        return new IllegalStateException("not connected");
    }

    public Intent getAchievementsIntent(GoogleApiClient client) {
        throw notConnected();
    }

    public PendingResult unlockImmediate(GoogleApiClient client, String id) {
        throw notConnected();
    }

    public PendingResult incrementImmediate(GoogleApiClient client, String id, int steps) {
        throw notConnected();
    }

    /** The result of an achievement update: getStatus() is its status. */
    public interface UpdateAchievementResult extends Result {
    }
}
