/*
 * Drives the add-more-credit dialog of PokerSlotActivity under Robolectric, where the main looper
 * runs only when a test idles it. setUp builds a freshly reset activity, clicks the
 * add_more_credit button and idles, so each test starts with the fragment tagged
 * add_more_credit_fragment showing. One test checks the pack texts, then checks that a buy ends in
 * error_fragment while purchases do not complete, with exactly one analytics event. The other
 * switches c to completing purchases and checks the credit gain. That switch is static, so
 * tearDown must turn it back off.
 */
package com.dordelia.casino.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Looper;
import android.widget.TextView;

import com.anjlab.android.iab.v3.c;
import com.dordelia.casino.FreshInstall;
import com.dordelia.casino.storage.GameSettings;
import com.dordelia.pokerslotmachine.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StoreDialogTest {

    private PokerSlotActivity activity;

    @Before
    public void setUp() throws Exception {
        FreshInstall.reset();
        activity = Robolectric.buildActivity(PokerSlotActivity.class).setup().get();
        // Advances the main looper 1500 ms so work posted while the activity was set up has run
        // before the button is clicked.
        idle(1500);
        activity.findViewById(R.id.add_more_credit).performClick();
        // Work the click posted, such as a fragment transaction, runs only once the looper is
        // idled again.
        idle(500);
    }

    @After
    public void tearDown() {
        // Turns off the static purchase switch and clears the owned products, so the completing
        // test leaks nothing into the next test.
        c.completePurchasesForTest(false);
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Gives null when no fragment has the tag; a fragment of another type under that tag throws
     * ClassCastException.
     */
    private DialogFragment fragment(String tag) {
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
    }

    private String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void creditPackShowsItsTextsAndAnUnpaidBuyEndsInThePurchaseError() {
        Dialog dialog = fragment("add_more_credit_fragment").getDialog();
        assertEquals("10,000", text(dialog, R.id.add_more_credit_title1));
        assertEquals("+ 50% " + activity.getString(R.string.free_credit), text(dialog, R.id.add_more_credit_description1));
        // The total is expected with no grouping separator, unlike the title's "10,000".
        assertEquals("= 140000", text(dialog, R.id.add_more_credit_total3));
        assertEquals(activity.getString(R.string.buy) + " $4.99", text(dialog, R.id.add_more_credit_buy_btn2));

        // Clicked twice before any idling, yet the count below expects one Buy1 event, so a second
        // click must not log again.
        dialog.findViewById(R.id.add_more_credit_buy_btn1).performClick();
        dialog.findViewById(R.id.add_more_credit_buy_btn1).performClick();
        // The purchase error is posted to the main looper, so error_fragment exists only after
        // this idle.
        idle(100);
        ErrorDialogFragment error = (ErrorDialogFragment) fragment("error_fragment");
        assertEquals(activity.getString(R.string.purchase_item_unavailable), error.getArguments().getString("message"));
        // ShadowLog records android.util.Log calls, so events are counted by tag and message text.
        long buys = ShadowLog.getLogsForTag("Analytics").stream().filter(l -> l.msg.contains("Add More Credit - Buy1")).count();
        assertEquals(1, buys);
    }

    @Test
    public void completedCreditPackAddsBasePlusBonus() {
        // Set before the click, so the buy queues a completion instead of the ITEM_UNAVAILABLE
        // error.
        c.completePurchasesForTest(true);
        // Read before buying: pack 1 gives 10000 base plus its 50% bonus, 10000 + 5000 = 15000
        // more credit.
        long credit = GameSettings.getCreditValue();
        fragment("add_more_credit_fragment").getDialog().findViewById(R.id.add_more_credit_buy_btn1).performClick();
        idle(100);
        assertEquals(credit + 10000 + 5000, GameSettings.getCreditValue());
        // Passes when the fragment is gone or no longer added, that is, when the dialog closed
        // after the purchase.
        assertFalse(fragment("add_more_credit_fragment") != null && fragment("add_more_credit_fragment").isAdded());
    }
}
