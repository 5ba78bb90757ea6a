// Stand-in for the Crashlytics crash-reporting kit: log(priority, tag, message) writes the reported
// message to android.util.Log under the tag "Crashlytics"; nothing is sent anywhere.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    /**
     * Only writes to logcat, under the tag Crashlytics, and keeps nothing; the real Crashlytics
     * also keeps the line for crash reports.
     */
    public static void log(int priority, String tag, String message) {
        Log.println(priority, "Crashlytics", tag + ": " + message);
    }
}
