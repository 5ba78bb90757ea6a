/*
 * Plays rounds on the slot machine screen. open launches a game by ordinal and idles until it is
 * ready. visibleCards reads the three rows of card indexes in each reel by comparing the on-screen
 * positions of reel children with their window. The spin test re-scores every selected pay line
 * through HandEvaluator and checks the total against the credit and win texts. Other tests cover
 * wrapping of lines and bet, max bet, refusal on low credit, and the joker appearing on the reels.
 */
package com.dordelia.casino.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordelia.casino.FreshInstall;
import com.dordelia.casino.card.CounterUtils;
import com.dordelia.casino.card.HandEvaluator;
import com.dordelia.casino.card.PayTable;
import com.dordelia.casino.rules.PokerGame;
import com.dordelia.casino.storage.GameSettings;
import com.dordelia.pokerslotmachine.R;

import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PokerSlotRoundTest {

    /**
     * Windows for the five reels; REELS holds the scrolling containers of card views, in the same
     * column order.
     */
    private static final int[] COLUMNS = { R.id.parent_card_container_column1, R.id.parent_card_container_column2,
            R.id.parent_card_container_column3, R.id.parent_card_container_column4, R.id.parent_card_container_column5 };
    private static final int[] REELS = { R.id.inner_card_container_column1, R.id.inner_card_container_column2,
            R.id.inner_card_container_column3, R.id.inner_card_container_column4, R.id.inner_card_container_column5 };

    @Before
    public void setUp() throws Exception {
        FreshInstall.reset();
    }

    /**
     * Starts the slot with the game's ordinal in selected_game and idles one second so the screen
     * is ready.
     */
    private static Activity open(PokerGame game) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PokerSlotActivity.class)
                .putExtra("selected_game", game.ordinal());
        Activity activity = Robolectric.buildActivity(PokerSlotActivity.class, intent).setup().get();
        idle(1000);
        return activity;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** [row][column] card indexes of the cards that show through each reel's window. */
    private static int[][] visibleCards(Activity activity) {
        int[][] cards = new int[3][5];
        for (int column = 0; column < 5; column++) {
            View window = activity.findViewById(COLUMNS[column]);
            ViewGroup reel = (ViewGroup) activity.findViewById(REELS[column]);
            int[] windowAt = new int[2];
            int[] cardAt = new int[2];
            window.getLocationOnScreen(windowAt);
            int row = 0;
            // A card counts as visible when its top edge lies within [window top, window top +
            // height); rows are filled in child order.
            for (int i = 0; i < reel.getChildCount(); i++) {
                reel.getChildAt(i).getLocationOnScreen(cardAt);
                if (cardAt[1] >= windowAt[1] && cardAt[1] < windowAt[1] + window.getHeight()) {
                    // Each card view's tag holds its card index.
                    cards[row++][column] = (Integer) reel.getChildAt(i).getTag();
                }
            }
            // Exactly three cards must show in every window, which fails if a reel stopped between
            // cards.
            assertEquals(3, row);
        }
        return cards;
    }

    @Test
    public void spinPaysTheSelectedLinesOnTheVisibleCards() {
        // The seed is set before open, so reel contents and stops are fixed, and this seed must
        // give at least one winning line.
        PayTable.random.setSeed(4);
        Activity activity = open(PokerGame.GAME_96_JACKS_OR_BETTER);
        long before = GameSettings.getCreditValue();
        int bet = Integer.parseInt(text(activity, R.id.bet_text));
        int lines = Integer.parseInt(text(activity, R.id.lines_text));

        activity.findViewById(R.id.slot_machine_spin_btn).performClick();
        // Fifteen seconds covers the spin and the win count.
        idle(15000);

        int[][] visible = visibleCards(activity);
        int wins = 0;
        for (int line = 0; line < lines; line++) {
            int[] cards = new int[5];
            for (int position = 0; position < 5; position++) {
                // payLineCards[line][position][0] is the row that the line passes through in that
                // column.
                cards[position] = visible[CounterUtils.payLineCards[line][position][0]][position];
            }
            // The bet passed is the per-line bet, and the returned amount is already multiplied by
            // it.
            Map win = HandEvaluator.evaluateJacksOrBetter(PokerGame.GAME_96_JACKS_OR_BETTER, cards, bet);
            wins += win == null ? 0 : (Integer) win.get("amount");
        }
        assertTrue(wins > 0);
        // For example, a bet of b on l lines that wins w leaves credit at before - b*l + w, both
        // on screen and in storage.
        assertEquals(String.valueOf(before - bet * lines + wins), text(activity, R.id.credit_text));
        assertEquals(before - bet * lines + wins, GameSettings.getCreditValue());
        assertEquals(String.valueOf(wins), text(activity, R.id.win_text));
        assertTrue(activity.findViewById(R.id.slot_machine_spin_btn).isEnabled());
        assertTrue(activity.findViewById(R.id.double_up_btn).isEnabled());
    }

    @Test
    public void linesAndBetWrapMaxBetSpinsAndTooLittleCreditStopsTheSpin() {
        Activity activity = open(PokerGame.GAME_FULL_PAY_DEUCES);
        // Lines up from the start shows 1 and bet up shows 1; going down from 1 wraps to 15 lines
        // and a bet of 50.
        activity.findViewById(R.id.lines_up_btn).performClick();
        assertEquals("1", text(activity, R.id.lines_text));
        assertEquals(1, GameSettings.getBetLine());
        activity.findViewById(R.id.bet_up_btn).performClick();
        assertEquals("1", text(activity, R.id.bet_text));
        assertEquals(1, GameSettings.getBetValue());
        assertEquals("1", text(activity, R.id.total_bet_text));
        activity.findViewById(R.id.lines_down_btn).performClick();
        activity.findViewById(R.id.bet_down_btn).performClick();
        assertEquals(15, GameSettings.getBetLine());
        assertEquals(50, GameSettings.getBetValue());
        activity.findViewById(R.id.bet_down_btn).performClick();
        // 15 lines at a bet of 49 total 735.
        assertEquals("735", text(activity, R.id.total_bet_text));

        // Max bet sets the bet to 50 and spins at once: 15 x 50 = 750 is taken from the fresh
        // 50000 credit, and spin stays disabled while the reels turn.
        activity.findViewById(R.id.slot_machine_max_btn).performClick();
        assertEquals("750", text(activity, R.id.total_bet_text));
        assertEquals(50, GameSettings.getBetValue());
        assertEquals(String.valueOf(50000 - 750), text(activity, R.id.credit_text));
        assertFalse(activity.findViewById(R.id.slot_machine_spin_btn).isEnabled());
        idle(15000);

        // Adding the difference sets credit to exactly 100, less than the 750 total bet.
        GameSettings.addCreditValue(100 - GameSettings.getCreditValue());
        activity.findViewById(R.id.slot_machine_spin_btn).performClick();
        idle(500);
        // The spin is refused, credit stays at 100, and a change bet dialog appears.
        assertEquals(100, GameSettings.getCreditValue());
        AlertDialog changeBet = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(changeBet.isShowing());
        assertEquals(activity.getString(R.string.change_bet), shadowOf(changeBet).getTitle().toString());
        changeBet.dismiss();

        // With no credit at all, max bet opens the add more credit fragment instead.
        GameSettings.addCreditValue(-100);
        activity.findViewById(R.id.slot_machine_max_btn).performClick();
        idle(500);
        assertEquals(0, GameSettings.getCreditValue());
        assertNotNull(activity.getFragmentManager().findFragmentByTag("add_more_credit_fragment"));
    }

    @Test
    public void jokerGameKeepsTheJokerOnTheReels() {
        // This seed shuffles the joker (card 53) into entry 50, one of the entries no reel shows.
        PayTable.random.setSeed(110);
        Activity activity = open(PokerGame.GAME_JOKER_POKER);
        boolean joker = false;
        for (int reel : REELS) {
            ViewGroup cards = (ViewGroup) activity.findViewById(reel);
            for (int i = 0; i < cards.getChildCount(); i++) {
                // The tag unboxes to the card index and is compared with the joker's 53.
                joker |= (Integer) cards.getChildAt(i).getTag() == 53;
            }
        }
        assertTrue(joker);
    }
}
