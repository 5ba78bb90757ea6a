// Stand-in for the Play Games sample helper BaseGameUtils: shows sign-in errors in an AlertDialog.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public final class BaseGameUtils {

    private BaseGameUtils() {
    }

    /**
     * Handles a failed connection. The stand-in's results have no resolution, so no resolution
     * activity is started: the message is shown and false returned (not resolving).
     */
    public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client,
            ConnectionResult result, int requestCode, String message) {
        // Shows the given message as it is, whereas the real helper first tries the Play services
        // error dialog for the error code and shows the message only when there is none.
        showDialog(activity, null, message);
        return false;
    }

    /** Shows the error for a failed sign-in activity result: title and message are string ids. */
    public static void showActivityResultError(Activity activity, int requestCode, int resultCode,
            int titleId, int messageId) {
        showDialog(activity, activity.getString(titleId), activity.getString(messageId));
    }

    private static void showDialog(Activity activity, String title, String message) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setNeutralButton(android.R.string.ok, null)
                .show();
    }
}
