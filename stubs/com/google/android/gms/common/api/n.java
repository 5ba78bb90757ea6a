// Stand-in for Google Play services' API client. It never signs in: each connect attempt ends, posted
// to the main looper as a real connection's answer would be, in the connection-failed listeners with
// a ConnectionResult SIGN_IN_REQUIRED that has no resolution. It is never connected.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public final class n {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<r> failedListeners;
    private boolean connecting;

    n(List<r> failedListeners) {
        this.failedListeners = new ArrayList<r>(failedListeners);
    }

    /** Connect. */
    public void h() {
        startConnecting();
    }

    /** Connect (also used to reconnect). */
    public void e() {
        startConnecting();
    }

    /** Disconnect: an attempt still under way ends without an answer. */
    public void g() {
        connecting = false;
    }

    /** Whether the client is connected: never. */
    public boolean j() {
        return false;
    }

    private void startConnecting() {
        if (connecting) {
            return;
        }
        connecting = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!connecting) {
                    return;
                }
                connecting = false;
                ConnectionResult result = new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED);
                for (r listener : failedListeners) {
                    listener.a(result);
                }
            }
        });
    }
}
