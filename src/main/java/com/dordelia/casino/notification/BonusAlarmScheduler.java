/*
 * Schedules three one-shot broadcasts to BonusGameBroadcastReceiver, 4, 24 and 48 hours after now
 * on the elapsed-realtime clock. It then records the start time in GameSettings and sets the
 * alarm-started flag to true. The receiver clears that flag each time one of the alarms fires.
 */
package com.dordelia.casino.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import com.dordelia.casino.application.PokerApplication;
import com.dordelia.casino.storage.GameSettings;

public class BonusAlarmScheduler {

    /**
     * Schedules bonus alarms after four hours, one day and two days.
     */
    @SuppressWarnings("WrongConstant")
    public static void scheduleBonusAlarms() {
        Context context = PokerApplication.getContext();
        Intent bonusIntent = new Intent(context, BonusGameBroadcastReceiver.class);
        // Get a handle to the alarm intent
        PendingIntent fourHoursAlarm = PendingIntent.getBroadcast(context, 400 /* Request code */, bonusIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Distinct request codes 400, 1000 and 2000 make three separate PendingIntents for the
        // same intent. With a shared code, FLAG_UPDATE_CURRENT would return one PendingIntent,
        // each set call would replace the earlier alarm, and only the 48-hour one would remain.
        PendingIntent oneDayAlarm = PendingIntent.getBroadcast(context, 1000 /* Request code */, bonusIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent twoDayAlarm = PendingIntent.getBroadcast(context, 2000 /* Request code */, bonusIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Gets the manager
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Set three alarms
        long currentTime = SystemClock.elapsedRealtime();
        // From API 19 on, AlarmManager.set may defer or batch alarms, so setExact is used there to
        // keep the times exact.
        if (Build.VERSION.SDK_INT < 19) {
            // 4 * 60 * 60 * 1000 = 14,400,000 ms and 48 hours is 172,800,000 ms. Both fit in int
            // before being added to the long. ELAPSED_REALTIME does not wake the device; the alarm
            // is delivered at the next wake after the time has passed.
            alarmManager.set(AlarmManager.ELAPSED_REALTIME, currentTime + 4 * 60 * 60 * 1000, fourHoursAlarm);
            alarmManager.set(AlarmManager.ELAPSED_REALTIME, currentTime + 24 * 60 * 60 * 1000, oneDayAlarm);
            alarmManager.set(AlarmManager.ELAPSED_REALTIME, currentTime + 48 * 60 * 60 * 1000, twoDayAlarm);
        } else {
            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME, currentTime + 4 * 60 * 60 * 1000, fourHoursAlarm);
            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME, currentTime + 24 * 60 * 60 * 1000, oneDayAlarm);
            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME, currentTime + 48 * 60 * 60 * 1000, twoDayAlarm);
        }
        // Persist the start time
        GameSettings.setBonusWheelStartTime(currentTime);
        // Set started
        GameSettings.setBonusWheelAlarmStarted(true);
    }
}
