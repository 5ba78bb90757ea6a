/*
 * Drives the double-up screen under Robolectric, both when the slot machine launches it and when
 * it is opened directly with a win_from_slot extra. Tests seed PayTable.random before a guess so
 * the drawn card is fixed, click a guess button, step the main looper frame by frame through idle,
 * and read the shown card's drawable name and the three amount texts. The first test also hands
 * the result intent back to the slot machine and checks its win and credit. The third draws many
 * cards straight from drawCard to check that all 52 appear about evenly.
 */
package com.dordelia.casino.doubleup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordelia.casino.card.PayTable;
import com.dordelia.casino.main.PokerSlotActivity;
import com.dordelia.casino.storage.GameSettings;
import com.dordelia.pokerslotmachine.R;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class DoubleUpGameActivityTest {

    @Before
    public void setUp() throws Exception {
        com.dordelia.casino.FreshInstall.reset();
        // Animations run with the clock, so a won card can be seen before it turns face down.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void colourGuessFromTheSlotMachineIsTakenBack() {
        // setup takes the slot activity through create, start and resume.
        ActivityController<PokerSlotActivity> slotController = Robolectric.buildActivity(PokerSlotActivity.class).setup();
        PokerSlotActivity slot = slotController.get();
        idle(1000);
        long credit = GameSettings.getCreditValue();
        // Asking to double a win of 100 makes the slot start the double-up activity; its intent is
        // captured and reused as the launch intent, so the extras arrive exactly as the slot set
        // them.
        slot.onDoubleUpRequested(100);
        Intent request = shadowOf(slot).getNextStartedActivity();
        // The slot is paused and stopped as it would be behind the new screen, and it is restarted
        // later to receive the result.
        slotController.pause().stop();

        DoubleUpGameActivity doubleUp = Robolectric.buildActivity(DoubleUpGameActivity.class, request).setup().get();
        idle(100);
        assertEquals("cardback", shownCard(doubleUp));
        assertEquals("Pick a colour or a suit", text(doubleUp, R.id.double_up_win_status_txt));
        // The three amounts are the win, twice it and four times it: 100 200 400.
        assertEquals("100 200 400", amounts(doubleUp));
        assertEquals(1, ((ViewGroup) doubleUp.findViewById(R.id.adlayout)).getChildCount());

        // The seed is set after setup, so the guess is the first draw taken from it.
        PayTable.random.setSeed(6);
        String card = guess(doubleUp, R.id.red_btn);
        // The test reads the colour instead of relying on the seed: the first letter of the
        // resource name is the suit, so a diamond or heart pays 2 x 100 = 200 and any other suit
        // pays 0.
        long win = card.startsWith("d") || card.startsWith("h") ? 200 : 0;
        idle(2000);
        assertEquals(win + " " + 2 * win + " " + 4 * win, amounts(doubleUp));

        // Taking the win ends the screen with RESULT_OK and the current win in the double_up_win
        // extra.
        doubleUp.findViewById(R.id.take_win_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(doubleUp).getResultCode());
        Intent result = shadowOf(doubleUp).getResultIntent();
        assertEquals(win, result.getLongExtra("double_up_win", -1));

        // The slot is restarted, given the result and then resumed, in the order the platform
        // would use on returning.
        slotController.restart();
        shadowOf(slot).receiveResult(request, Activity.RESULT_OK, result);
        slotController.resume();
        idle(1000);
        assertEquals(String.valueOf(win), text(slot, R.id.win_text));
        // The slot's credit must show the 100 stake removed and the win added, so a miss leaves it
        // at credit - 100.
        assertEquals(String.valueOf(credit - 100 + win), text(slot, R.id.credit_text));
    }

    @Test
    public void suitPaysFourTimesColourTwiceAndAMissLosesTheWin() {
        long credit = GameSettings.getCreditValue();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoubleUpGameActivity.class).putExtra("win_from_slot", 100L);
        DoubleUpGameActivity doubleUp = Robolectric.buildActivity(DoubleUpGameActivity.class, intent).setup().get();
        idle(100);
        // The seed fixes the next three draws, in order.
        PayTable.random.setSeed(42);

        // A hit on the suit pays four times: 100 becomes 400.
        assertEquals("h02h", guess(doubleUp, R.id.heart_btn));
        idle(2000);
        assertEquals("400 800 1600", amounts(doubleUp));
        // A hit on the colour doubles: 400 becomes 800.
        assertEquals("c09c", guess(doubleUp, R.id.black_btn));
        idle(2000);
        assertEquals("800 1600 3200", amounts(doubleUp));
        // A red guess against a spade loses the whole win.
        assertEquals("s11s", guess(doubleUp, R.id.red_btn));
        idle(2000);
        assertEquals("0 0 0", amounts(doubleUp));
        assertEquals("You lost!", text(doubleUp, R.id.double_up_win_status_txt));
        // After a loss every guess button is disabled and only take win stays enabled.
        assertFalse(doubleUp.findViewById(R.id.black_btn).isEnabled());
        assertFalse(doubleUp.findViewById(R.id.club_btn).isEnabled());
        assertTrue(doubleUp.findViewById(R.id.take_win_btn).isEnabled());

        doubleUp.findViewById(R.id.take_win_btn).performClick();
        assertEquals(0, shadowOf(doubleUp).getResultIntent().getLongExtra("double_up_win", -1));
        // The lost 100 comes off both stored credit and score, even though this screen was opened
        // directly and not from the slot.
        assertEquals(credit - 100, GameSettings.getCreditValue());
        assertEquals(-100, GameSettings.getScoreValue());
    }

    @Test
    public void everyCardIsDrawnAlikeAndLeavingDuringAWinCountIsSafe() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoubleUpGameActivity.class).putExtra("win_from_slot", 100L);
        ActivityController<DoubleUpGameActivity> controller = Robolectric.buildActivity(DoubleUpGameActivity.class, intent).setup();
        DoubleUpGameActivity doubleUp = controller.get();
        Map<String, Integer> drawn = new HashMap<>();
        PayTable.random.setSeed(1);
        // 5200 draws average 100 per card: all 52 faces must appear, and the cap of 150 catches a
        // skewed draw while allowing normal random spread.
        for (int i = 0; i < 52 * 100; i++) {
            // drawCard is called directly rather than through a button and returns the card's
            // drawable name.
            drawn.merge(doubleUp.drawCard(), 1, Integer::sum);
        }
        assertEquals(52, drawn.size());
        assertTrue(drawn.toString(), Collections.max(drawn.values()) < 150);

        idle(100);
        // Reseeding after the bulk draws fixes the card for the guess that follows.
        PayTable.random.setSeed(6);
        assertEquals("s06s", guess(doubleUp, R.id.black_btn));
        assertEquals("You won!", text(doubleUp, R.id.double_up_win_status_txt));
        // The activity is destroyed while the win count is still running, and the idle that
        // follows must not throw.
        controller.pause().stop().destroy();
        idle(1000);
    }

    /**
     * Clicks a guess button, lets 100 ms of frames run, and returns the card the screen then
     * shows.
     */
    private static String guess(Activity doubleUp, int button) {
        doubleUp.findViewById(button).performClick();
        idle(100);
        return shownCard(doubleUp);
    }

    private static String shownCard(Activity doubleUp) {
        ImageView card = (ImageView) doubleUp.getFragmentManager().findFragmentById(R.id.double_up_card_container)
                .getView().findViewById(R.id.double_up_card);
        // The name comes from the resource the drawable was created from, e.g. "cardback" before
        // any guess.
        return doubleUp.getResources().getResourceEntryName(shadowOf(card.getDrawable()).getCreatedFromResId());
    }

    private static String amounts(Activity doubleUp) {
        return text(doubleUp, R.id.you_win_txt) + " " + text(doubleUp, R.id.bet_2x_txt) + " " + text(doubleUp, R.id.bet_4x_txt);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // Frame by frame: one long idleFor would give a paused animation a single frame.
    private static void idle(long millis) {
        // Each step advances the clock by one 16 ms frame; idle(100) runs seven steps (0 to 96),
        // or 112 ms in all.
        for (long time = 0; time < millis; time += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }
}
