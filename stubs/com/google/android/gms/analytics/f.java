// Stand-in for Google Analytics' entry point: a(Context) gives the one instance, a(String) a tracker
// for a tracking id. Nothing goes over the network.
package com.google.android.gms.analytics;

import android.content.Context;

public final class f {
    private static f instance;

    private f() {
    }

    public static synchronized f a(Context context) {
        if (instance == null) {
            instance = new f();
        }
        return instance;
    }

    /** A new tracker for the tracking id. */
    public n a(String trackingId) {
        return new n(trackingId);
    }
}
