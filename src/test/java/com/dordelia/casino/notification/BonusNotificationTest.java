/*
 * Checks the bonus-wheel alarm chain on a fresh install. Three ELAPSED_REALTIME alarms are
 * expected at 4, 24 and 48 hours after the stored wheel start time. The test fires the first
 * alarm's broadcast by hand and checks the spin count, the alarm flag and notification 1111 with
 * its ignore and collect actions. The collect intent then goes straight to
 * NotificationService.onHandleIntent, and the started intents are followed through
 * SplashScreenActivity to BonusWheelActivity. setUp zeroes a static counter on PokerApplication,
 * because statics outlive a single test.
 */
package com.dordelia.casino.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dordelia.casino.FreshInstall;
import com.dordelia.casino.application.PokerApplication;
import com.dordelia.casino.bonus.BonusWheelActivity;
import com.dordelia.casino.landing.SplashScreenActivity;
import com.dordelia.casino.storage.GameSettings;
import com.dordelia.pokerslotmachine.R;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class BonusNotificationTest {

    @Before
    public void setUp() throws Exception {
        FreshInstall.reset();
        // no game screen left started by an earlier test
        Field count = PokerApplication.class.getDeclaredField("sActiveCount");
        count.setAccessible(true);
        // The (short) cast boxes a Short, which Field.set accepts for a field of type short or any
        // wider primitive type.
        count.set(null, (short) 0);
    }

    @Test
    public void firedAlarmAddsASpinAndItsCollectActionOpensTheWheel() {
        Application app = RuntimeEnvironment.getApplication();
        // The loop below relies on this list order matching the 4, 24, 48 hour offsets.
        List<ScheduledAlarm> alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        assertEquals(3, alarms.size());
        long start = GameSettings.getBonusWheelStartTime();
        for (int i = 0; i < 3; i++) {
            assertEquals(AlarmManager.ELAPSED_REALTIME, alarms.get(i).getType());
            // Hours times 3,600,000 ms: the second alarm is expected at start + 24 × 3600000 =
            // start + 86,400,000.
            assertEquals(start + new long[] {4, 24, 48}[i] * 3600000, alarms.get(i).getTriggerAtMs());
        }
        assertTrue(GameSettings.isBonusWheelAlarmStarted());

        // Nothing fires by time here; the alarm's saved broadcast intent is sent directly, and
        // idling the looper delivers it.
        app.sendBroadcast(shadowOf(alarms.get(0).operation).getSavedIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, GameSettings.getBonusWheelUserSpinCount());
        // Firing is expected to clear the started flag that scheduling set.
        assertFalse(GameSettings.isBonusWheelAlarmStarted());

        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Looked up by notification id; null here would mean nothing was posted under 1111.
        Notification notification = notifications.getNotification(1111);
        assertEquals(app.getString(R.string.bonus_notification_content_title), shadowOf(notification).getContentTitle());
        assertEquals(app.getString(R.string.bonus_notification_content_text), shadowOf(notification).getContentText());
        // getSmallIcon gives an Icon, whose resource id must be the chip drawable.
        assertEquals(R.drawable.ic_notification_chip, notification.getSmallIcon().getResId());
        // Action order matters: index 0 must be ignore and index 1 collect.
        assertEquals(app.getString(R.string.notification_ignore), notification.actions[0].title);
        assertEquals(app.getString(R.string.notification_collect), notification.actions[1].title);

        Intent collect = shadowOf(notification.actions[1].actionIntent).getSavedIntent();
        // Calling onHandleIntent directly runs the collect handling on the test thread, without
        // queuing a service start.
        Robolectric.buildService(NotificationService.class, collect).create().get().onHandleIntent(collect);
        // No notifications left means handling collect cancelled notification 1111.
        assertEquals(0, notifications.size());
        // The shadow application records started activities instead of launching them, so the next
        // one is read back here.
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), splash.getComponent().getClassName());
        // Built from the very intent the service started, so whatever that intent carries decides
        // the next screen.
        SplashScreenActivity screen = Robolectric.buildActivity(SplashScreenActivity.class, splash).setup().get();
        assertEquals(BonusWheelActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
