/*
 * Checks how the slot machine reports a failed Play Games sign-in. Opening the screen shows an
 * alert with the signin_other_error text. After that alert is dismissed, pressing the leaderboard
 * button shows a new alert with the same text and starts no activity.
 */
package com.dordelia.casino.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.dordelia.casino.FreshInstall;
import com.dordelia.pokerslotmachine.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PlayGamesSignInTest {

    @Before
    public void setUp() throws Exception {
        FreshInstall.reset();
    }

    @Test
    public void leaderboardButtonEndsInTheSignInErrorText() {
        PokerSlotActivity activity = Robolectric.buildActivity(PokerSlotActivity.class).setup().get();
        // Half a second lets the startup sign-in attempt end in its alert.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        String error = activity.getString(R.string.signin_other_error);
        assertEquals(error, shadowOf(first).getMessage().toString());
        // Dismissing the first alert lets assertNotSame prove that the button opened a second one.
        first.dismiss();

        activity.findViewById(R.id.leaderboard_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(first, second);
        assertEquals(error, shadowOf(second).getMessage().toString());
        // The leaderboard screen is never started while sign-in has failed.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
