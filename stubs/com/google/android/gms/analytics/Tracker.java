// Stand-in for a Google Analytics tracker: every hit sent to it is written to the log with
// android.util.Log, together with the current screen name.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private static final String TAG = "Analytics";

    private final String trackingId;
    private String screenName;
    private boolean enabled;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    /** The on/off setting the app gives the tracker at start-up; kept only. */
    public void a(boolean enabled) {
        this.enabled = enabled;
    }

    /** Sets the screen name sent with later hits. */
    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> fields = new HashMap<String, String>(hit);
        if (screenName != null) {
            fields.put("screenName", screenName);
        }
        // Only logs the hit, without checking the flag set by a, while the real tracker sends hits
        // to Google Analytics.
        Log.i(TAG, "send " + trackingId + " " + fields);
    }
}
