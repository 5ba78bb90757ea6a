/*
 * IntentService that handles the bonus notification's intents one at a time on a worker thread.
 * The static builders give every intent the notification ID 1111 and an action extra. handleAction
 * sends one analytics event per action. For play, ignore and collect it also cancels the
 * notification, and play and collect then open the splash screen. A user dismissal is only logged,
 * and a blank or unknown action does nothing.
 */
package com.dordelia.casino.notification;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.dordelia.util.text.Strings;
import com.dordelia.casino.application.PokerApplication;
import com.dordelia.casino.landing.SplashScreenActivity;
import com.google.android.gms.analytics.HitBuilders;

public class NotificationService extends IntentService {

    /**
     * Extra keys and action values shared by the builders and handleAction. Renaming one breaks
     * delivery for notifications already posted.
     */
    private static final String ACTION_KEY = "notification_action_key";
    private static final String BONUS_NOTIFICATION_ID_KEY = "notification_id_key";
    private static final String PLAY_BONUS_ACTION = "notification_play_bonus_game";
    private static final String IGNORE_BONUS_ACTION = "notification_ignore_bonus";
    private static final String COLLECT_BONUS_ACTION = "notification_collect_bonus";
    private static final String NOTIFICATION_CLEARED_BY_USER = "notification_cleared_by_user";

    /**
     * IntentService uses this name for its worker thread.
     */
    public NotificationService() {
        super("NotificationService");
    }

    public static Intent createPlayBonusIntent(Context context) {
        Intent intent = createBaseIntent(context);
        intent.putExtra(ACTION_KEY, PLAY_BONUS_ACTION);
        return intent;
    }

    public static Intent createIgnoreBonusIntent(Context context) {
        Intent intent = createBaseIntent(context);
        intent.putExtra(ACTION_KEY, IGNORE_BONUS_ACTION);
        return intent;
    }

    public static Intent createCollectBonusIntent(Context context) {
        Intent intent = createBaseIntent(context);
        intent.putExtra(ACTION_KEY, COLLECT_BONUS_ACTION);
        return intent;
    }

    public static Intent createClearedByUserIntent(Context context) {
        Intent intent = createBaseIntent(context);
        intent.putExtra(ACTION_KEY, NOTIFICATION_CLEARED_BY_USER);
        return intent;
    }

    private static Intent createBaseIntent(Context context) {
        Intent intent = new Intent(context, NotificationService.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Same ID the receiver posts with, so handleAction can cancel the right notification.
        intent.putExtra(BONUS_NOTIFICATION_ID_KEY, 1111);
        return intent;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent is ignored, and no event is sent.
        if (intent != null) {
            handleAction(intent);
        }
    }

    private void handleAction(Intent intent) {
        String action = intent.getStringExtra(ACTION_KEY);
        // If the ID extra is missing, the default 0 makes the cancel target ID 0 rather than 1111.
        int notificationId = intent.getIntExtra(BONUS_NOTIFICATION_ID_KEY, 0);
        if (Strings.isNotBlank(action)) {
            // No default branch, so unrecognized actions fall through silently. Play and collect
            // differ only in the analytics label.
            switch (action) {
                case PLAY_BONUS_ACTION:
                    PokerApplication.tracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Notification")
                            .setAction("Play Bonus Game").build());
                    // launch the app here
                    cancelNotification(notificationId);
                    // The notification is cancelled before the splash screen starts, so it is
                    // already gone once the app opens.
                    launchSplashScreen();
                    break;
                case IGNORE_BONUS_ACTION:
                    PokerApplication.tracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Notification")
                            .setAction("Ignore Bonus").build());
                    // not playing the bonus game
                    cancelNotification(notificationId);
                    break;
                case COLLECT_BONUS_ACTION:
                    PokerApplication.tracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Notification")
                            .setAction("Collect Bonus").build());
                    cancelNotification(notificationId);
                    launchSplashScreen();
                    break;
                // No cancel here, because the user has already removed the notification.
                case NOTIFICATION_CLEARED_BY_USER:
                    PokerApplication.tracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Notification")
                            .setAction("Deleted by user").build());
                    break;
            }
        }
    }

    /**
     * Starts the splash screen if an activity can handle it.
     */
    private void launchSplashScreen() {
        // NEW_TASK is needed to start an activity from a service context. CLEAR_TASK clears the
        // task the splash screen starts into, so it becomes the task's root.
        Intent splashIntent = new Intent(getApplicationContext(), SplashScreenActivity.class);
        splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // resolveActivityInfo returns null when no activity matches, and skipping the start then
        // avoids ActivityNotFoundException.
        if (splashIntent.resolveActivityInfo(getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY) != null) {
            startActivity(splashIntent);
        }
    }

    private void cancelNotification(int notificationId) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling an ID with no notification showing has no effect.
        notificationManager.cancel(notificationId);
    }
}
