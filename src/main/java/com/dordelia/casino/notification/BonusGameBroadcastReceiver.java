/*
 * Handles each bonus alarm. It first clears the alarm-started flag. Then, only if notifications
 * are on and the game is in the background or idle, it grants a bonus wheel spin and posts a
 * notification. The spin is granted only while the notification-based spin flag is unset. Tapping
 * the notification, either of its two action buttons, or swiping it away each sends a distinct
 * action to NotificationService. It is always posted under ID 1111, so a later alarm replaces a
 * shown notification instead of adding a second one.
 */
package com.dordelia.casino.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import app.log.Timber;

import com.dordelia.casino.application.PokerApplication;
import com.dordelia.casino.main.PokerActivity;
import com.dordelia.casino.storage.GameSettings;
import com.dordelia.pokerslotmachine.R;

public class BonusGameBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Cleared on every alarm, including one that posts nothing. After the 4-hour alarm fires,
        // the flag reads false even though the 24- and 48-hour alarms are still pending.
        GameSettings.setBonusWheelAlarmStarted(false);
        // Notification is ON and the game is in the background or idle
        if (GameSettings.isNotificationOn() && (PokerActivity.isInBackground() || PokerApplication.isIdle())) {
            // Increment bonus spin count only once
            if (!GameSettings.isNotificationBasedBonusSpin()) {
                GameSettings.addBonusWheelUserSpinCount(1);
                GameSettings.setNotificationBasedBonusSpin(true);
                Timber.d("DordeLia: Incrementing notification based bonus spin count");
            }
            Timber.d("DordeLia: Creating Notification as per Alarm!");
            showBonusNotification(context);
        }
    }

    /**
     * Builds the notification: the content tap plays the bonus, two actions ignore or collect it,
     * and a delete intent reports a user dismissal.
     */
    private void showBonusNotification(Context context) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // Plays the bonus game
        PendingIntent playBonus;
        // Clears the notification
        PendingIntent ignoreBonus;
        // Collects the bonus
        PendingIntent collectBonus;
        // Notification cleared by user
        PendingIntent deletedByUser;

        Intent playBonusIntent = NotificationService.createPlayBonusIntent(context);
        // Request codes 100 to 103 keep the four service PendingIntents apart. All four intents
        // target the same service and differ only in an extra, and extras are not part of
        // PendingIntent matching. So a shared code would collapse them into one PendingIntent with
        // whichever extras were set last.
        playBonus = PendingIntent.getService(context, 100 /* REQUEST CODE */, playBonusIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent ignoreBonusIntent = NotificationService.createIgnoreBonusIntent(context);
        int ignoreIcon = R.drawable.ic_notification_cancel;
        String ignoreText = context.getResources().getString(R.string.notification_ignore);
        // FLAG_CANCEL_CURRENT creates a new token and invalidates the one held by an older
        // notification. The play intent instead uses FLAG_UPDATE_CURRENT, which keeps its token
        // and replaces its extras.
        ignoreBonus = PendingIntent.getService(context, 101 /* REQUEST CODE */, ignoreBonusIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        Intent collectBonusIntent = NotificationService.createCollectBonusIntent(context);
        int collectIcon = R.drawable.ic_notification_chip;
        String collectText = context.getResources().getString(R.string.notification_collect);
        collectBonus = PendingIntent.getService(context, 102 /* REQUEST CODE */, collectBonusIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        Intent notificationClearedByUserIntent = NotificationService.createClearedByUserIntent(context);
        deletedByUser = PendingIntent.getService(context, 103 /* REQUEST CODE */, notificationClearedByUserIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        // Sets up the Builder object.
        builder.setColor(32768);
        // Auto-cancel removes the notification when its body is tapped. NotificationService also
        // cancels it by ID when the play action arrives.
        builder
                .setSmallIcon(R.drawable.ic_notification_chip)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_icon))
                .setContentTitle(context.getResources().getString(R.string.bonus_notification_content_title))
                .setContentText(context.getResources().getString(R.string.bonus_notification_content_text))
                .setContentIntent(playBonus)
                .setAutoCancel(true);

        // High priority where supported
        if (Build.VERSION.SDK_INT >= 16) builder.setPriority(Notification.PRIORITY_HIGH);
        // setDefaults replaces rather than adds, so this DEFAULT_ALL is overridden by the later
        // call. The posted notification uses default vibrate and lights, plus the notification
        // ringtone set explicitly.
        builder
                .setDefaults(Notification.DEFAULT_ALL)
                .setDeleteIntent(deletedByUser)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setTicker(context.getResources().getString(R.string.bonus_notification_content_text));

        // Sets the default notification sound
        builder
                .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        // Sets other actionable buttons
        builder
                .addAction(ignoreIcon, ignoreText, ignoreBonus)
                .addAction(collectIcon, collectText, collectBonus);

        // Issue the notification
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The ID must match the 1111 that NotificationService.createBaseIntent puts in each
        // intent, because the service cancels the notification by that extra.
        notificationManager.notify(1111 /* ID for the notification, so it can be updated. */, builder.build());
    }
}
