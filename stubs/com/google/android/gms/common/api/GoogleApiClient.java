// Stand-in for Google Play services' API client. It never signs in: each connect attempt ends, posted
// to the main looper as a real connection's answer would be, in the connection-failed listeners with
// a ConnectionResult SIGN_IN_REQUIRED that has no resolution. It is never connected.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public final class GoogleApiClient {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnConnectionFailedListener> failedListeners;
    private boolean connecting;

    GoogleApiClient(List<OnConnectionFailedListener> failedListeners) {
        this.failedListeners = new ArrayList<OnConnectionFailedListener>(failedListeners);
    }

    public void connect() {
        startConnecting();
    }

    /** Reconnect: as the client is never connected, the same as connect. */
    public void reconnect() {
        startConnecting();
    }

    /** Disconnect: an attempt still under way ends without an answer. */
    public void disconnect() {
        connecting = false;
    }

    /** Whether the client is connected: never. */
    public boolean isConnected() {
        return false;
    }

    private void startConnecting() {
        if (connecting) {
            return;
        }
        connecting = true;
        // Posting makes the failure arrive on the main thread after connect has returned; a real
        // client may succeed and call onConnected instead.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A disconnect made before this runs drops the answer.
                if (!connecting) {
                    return;
                }
                connecting = false;
                ConnectionResult result = new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED);
                for (OnConnectionFailedListener listener : failedListeners) {
                    listener.onConnectionFailed(result);
                }
            }
        });
    }

    /**
     * Keeps the connection-failed listeners (the rest is accepted and dropped, as the client never
     * connects) and builds the client.
     */
    public static final class Builder {
        private final List<OnConnectionFailedListener> failedListeners =
                new ArrayList<OnConnectionFailedListener>();

        public Builder(Context context) {
        }

        /** The stand-in client never connects, so these callbacks are never called. */
        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        /** Nothing is done with the API, as the client never connects. */
        public Builder addApi(Api api) {
            return this;
        }

        /** Nothing is done with the scope either. */
        public Builder addScope(Scope scope) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(failedListeners);
        }
    }

    public interface ConnectionCallbacks {

        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {

        void onConnectionFailed(ConnectionResult result);
    }
}
