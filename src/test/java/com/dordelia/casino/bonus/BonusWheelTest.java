/*
 * Tests the bonus wheel under Robolectric, opened the way a fresh install reaches it. Each test
 * first runs FreshInstall.reset. seedFirstDraw then fixes which segment PayTable.random picks
 * next, and spin clicks the button and waits long enough for the result text to settle. The tests
 * cover the first free spin, a returned spin and both jackpots, a store error that survives lost
 * pack data, and the countdown that awards a spin.
 */
package com.dordelia.casino.bonus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.dordelia.casino.FreshInstall;
import com.dordelia.casino.card.PayTable;
import com.dordelia.casino.landing.GameSelectionActivity;
import com.dordelia.casino.landing.SplashScreenActivity;
import com.dordelia.casino.storage.GameSettings;
import com.dordelia.pokerslotmachine.R;
import com.anjlab.android.iab.v3.c;

import java.time.Duration;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BonusWheelTest {

    @Before
    public void setUp() throws Exception {
        FreshInstall.reset();
    }

    private static void seedFirstDraw(int bound, int segment) {
        // Tries seeds 0, 1, 2 and so on until a fresh Random gives the wanted value as its first
        // nextInt(bound). A Random with the same seed repeats the same sequence, so reseeding
        // PayTable.random makes its next nextInt(bound) return that segment. This only holds if
        // the code's next draw on it uses the same bound.
        long seed = 0;
        while (new Random(seed).nextInt(bound) != segment) seed++;
        PayTable.random.setSeed(seed);
    }

    /**
     * On a fresh install the splash screen is expected to go straight to the bonus wheel. The
     * wheel is built from the splash screen's own intent, so it receives whatever the splash put
     * in it.
     */
    private static BonusWheelActivity openFromStart() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(BonusWheelActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(BonusWheelActivity.class, next).setup().get();
    }

    private static String spin(BonusWheelActivity wheel) {
        wheel.findViewById(R.id.bonus_spin_btn).performClick();
        // Ten simulated seconds cover the spin animation and its delayed callbacks before the win
        // text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        return ((TextView) wheel.findViewById(R.id.bonus_wheel_win)).getText().toString();
    }

    private static String spins(BonusWheelActivity wheel) {
        return ((TextView) wheel.findViewById(R.id.bonus_wheel_spin_count)).getText().toString();
    }

    @Test
    public void freshInstallSpinsOnceAndContinueCreditsTheWin() {
        BonusWheelActivity wheel = openFromStart();
        assertEquals("1", spins(wheel));
        long credit = GameSettings.getCreditValue();

        seedFirstDraw(24, 11);
        assertEquals("5000", spin(wheel));
        assertEquals("0", spins(wheel));

        wheel.findViewById(R.id.bonus_spin_btn).performClick();
        // idle() runs the queued fragment transaction without moving the clock forward, which is
        // enough for the store to be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(wheel.getFragmentManager().findFragmentByTag("more_bonus_spin_fragment"));

        wheel.findViewById(R.id.bonus_continue_btn).performClick();
        assertEquals(credit + 5000, GameSettings.getCreditValue());
        assertEquals(5000, GameSettings.getScoreValue());
        assertEquals(GameSelectionActivity.class.getName(),
                shadowOf(wheel).getNextStartedActivity().getComponent().getClassName());
    }

    @After
    public void tearDown() {
        c.completePurchasesForTest(false);
    }

    @Test
    public void segmentNineReturnsTheSpinAndDueJackpotsPayAndMoveTheThresholds() {
        GameSettings.setBonusWheelUserSpinCount(2);
        BonusWheelActivity wheel = openFromStart();
        seedFirstDraw(24, 9);
        assertEquals("2500", spin(wheel));
        assertEquals("2", spins(wheel));

        GameSettings.setSlotSpinCount(5000);
        seedFirstDraw(6, 0);
        assertEquals("52500", spin(wheel));
        assertEquals(2 + 100, GameSettings.getJackpotBonusSpinCount());
        assertEquals(5000 + 1000, GameSettings.getJackpotSlotSpinCount());

        c.completePurchasesForTest(true);
        wheel.findViewById(R.id.add_2nd_jackpot_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        wheel.getFragmentManager().findFragmentByTag("add_2nd_jackpot_fragment").getView()
                .findViewById(R.id.add_2nd_jackpot_buy_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GameSettings.setJackpotBonusSpinCount(0);
        seedFirstDraw(6, 5);
        assertEquals("102500", spin(wheel));
        assertEquals(3 + 50, GameSettings.getJackpotBonusSpinCount());
        assertEquals(5000 + 500, GameSettings.getJackpotSlotSpinCount());
    }

    @Test
    public void spinPackDataLostWhileAPurchaseErrorShowsKeepsThatOneError() {
        GameSettings.setBonusWheelUserSpinCount(0);
        // Built directly rather than from the splash, with 0 spins, so the first tap on spin opens
        // the spin store.
        ActivityController<BonusWheelActivity> controller = Robolectric.buildActivity(BonusWheelActivity.class).setup();
        FragmentManager fragments = controller.get().getFragmentManager();
        controller.get().findViewById(R.id.bonus_spin_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment store = (DialogFragment) fragments.findFragmentByTag("more_bonus_spin_fragment");
        store.getDialog().findViewById(R.id.add_more_bonus_spin_buy_btn1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragments.findFragmentByTag("error_fragment").isAdded());

        // Blanking the stored string for the 3-spin product stands for lost pack data.
        // pause().resume() then runs onResume again while the error dialog is still showing. The
        // test expects the error to stay and the store to be gone.
        GameSettings.setStoredString(controller.get().getString(R.string.product_bonus_wheel_spin_3), "");
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragments.findFragmentByTag("error_fragment").isAdded());
        assertFalse(store.isAdded());
    }

    @Test
    public void countdownShowsTheWindowAndAwardsASpinAtZero() {
        // Setting the start time 4 hours minus 3 seconds in the past leaves about 3 seconds of the
        // window. The shown time may read 1 to 3 seconds, depending on how long setup took.
        GameSettings.setBonusWheelStartTime(SystemClock.elapsedRealtime() - 4 * 60 * 60 * 1000 + 3000);
        BonusWheelActivity wheel = openFromStart();
        TextView timer = wheel.findViewById(R.id.elapsed_time_text);
        shadowOf(Looper.getMainLooper()).idle();
        String shown = timer.getText().toString();
        assertTrue(shown, shown.matches("0:00:0[1-3]"));
        // charAt(6) is the last seconds digit of "0:00:0N"; for example, "0:00:03" gives 3, and
        // one second later "0:00:02" is expected.
        int secondsLeft = shown.charAt(6) - '0';
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("0:00:0" + (secondsLeft - 1), timer.getText().toString());
        assertEquals("1", spins(wheel));
        // Three more seconds pass zero, so a spin is awarded (the count goes from 1 to 2) and the
        // timer starts a new 4-hour window, read at or just under 4:00:00.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("2", spins(wheel));
        assertTrue(timer.getText().toString().matches("4:00:00|3:59:5\\d"));
    }
}
