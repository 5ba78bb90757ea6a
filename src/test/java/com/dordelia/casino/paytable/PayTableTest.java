/*
 * Walks from a slot game into its pay table and across all pay table pages. PokerSlotActivity
 * starts on Aces and Faces through the selected_game extra. Its pay table button is clicked, and
 * PayTableActivity is built from the intent that the click recorded. The test checks the titles
 * and the 11 rows against PayTable.payout with US grouping. It then pages right to the last game
 * and left to the first, checking the arrows at each end, and finally checks that no fragment back
 * stack entries were left. Robolectric only records started activities, so each screen is built by
 * hand, and the main looper is idled after every step.
 */
package com.dordelia.casino.paytable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordelia.casino.FreshInstall;
import com.dordelia.casino.card.PayTable;
import com.dordelia.casino.main.PokerSlotActivity;
import com.dordelia.casino.rules.PokerGame;
import com.dordelia.casino.rules.PokerHand;
import com.dordelia.pokerslotmachine.R;

import java.time.Duration;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PayTableTest {

    @Before
    public void setUp() throws Exception {
        FreshInstall.reset();
    }

    @Test
    public void opensAtTheSlotGamesPageAndPagesToBothEnds() {
        PokerGame game = PokerGame.GAME_ACES_AND_FACES;
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PokerSlotActivity.class)
                .putExtra("selected_game", game.ordinal());
        Activity slot = Robolectric.buildActivity(PokerSlotActivity.class, start).setup().get();
        idle();
        slot.findViewById(R.id.pay_table_btn).performClick();
        // Takes the next recorded start intent, or null when the click started nothing.
        Intent next = shadowOf(slot).getNextStartedActivity();
        assertEquals(PayTableActivity.class.getName(), next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(PayTableActivity.class, next).setup().get();
        idle();

        assertEquals(game.toString(), text(screen, R.id.app_title));
        assertEquals(game.toString(), text(screen, R.id.pay_table_title));
        ViewGroup rows = (ViewGroup) screen.findViewById(R.id.pay_table_row_container);
        // One row per hand; every row label must match some PokerHand.toString(), or hand() fails
        // the test.
        assertEquals(11, rows.getChildCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            PokerHand hand = hand(text(row, R.id.payout_label));
            // %,d with Locale.US groups thousands with commas, so a payout of 4000 must show as
            // "4,000" whatever the JVM locale.
            assertEquals(String.format(Locale.US, "%,d", PayTable.payout(game, hand)), text(row, R.id.payout_value));
        }
        // A visible left arrow means Aces and Faces is not the first page.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.left_arrow).getVisibility());

        screen.findViewById(R.id.right_arrow).performClick();
        idle();
        // One step right reaches the last page, so Aces and Faces must sit second from the end of
        // the pager's order.
        assertEquals(PokerGame.GAME_SUPER_ACES_POKER.toString(), text(screen, R.id.pay_table_title));
        assertEquals(View.GONE, screen.findViewById(R.id.right_arrow).getVisibility());
        // Fifteen clicks left; the checks below expect the first page, so extra clicks there must
        // change nothing and hide the left arrow.
        for (int i = 0; i < 15; i++) {
            screen.findViewById(R.id.left_arrow).performClick();
            idle();
        }
        assertEquals(PokerGame.GAME_96_JACKS_OR_BETTER.toString(), text(screen, R.id.pay_table_title));
        assertEquals(View.GONE, screen.findViewById(R.id.left_arrow).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.right_arrow).getVisibility());

        // Back pops the framework back stack first, so an entry there would leave a blank screen.
        assertEquals(0, screen.getFragmentManager().getBackStackEntryCount());
        // The slot activity is checked too, since the pay table was reached from it.
        assertEquals(0, slot.getFragmentManager().getBackStackEntryCount());
    }

    /**
     * Linear search by display text; an unmatched label throws AssertionError carrying that label,
     * so the failure names it.
     */
    private static PokerHand hand(String label) {
        for (PokerHand hand : PokerHand.values()) {
            if (hand.toString().equals(label)) {
                return hand;
            }
        }
        throw new AssertionError(label);
    }

    /**
     * Titles are searched in the whole activity and row texts inside their own row view; any other
     * root throws ClassCastException.
     */
    private static String text(Object root, int id) {
        View view = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /**
     * One second of looper time per step, so posted work such as queued fragment transactions has
     * run before the next check.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
