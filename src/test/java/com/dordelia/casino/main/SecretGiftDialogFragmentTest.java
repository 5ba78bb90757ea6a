/*
 * Walks the secret gift dialog opened from the slot machine. On a fresh install the dialog only
 * names the level to reach and offers no collect button. After the level is set to 3 and the
 * activity is paused and resumed, the level text pulses and opens the dialog. Collecting adds the
 * gift to credit and score and sets a new gift level, which the level text then shows.
 */
package com.dordelia.casino.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dordelia.casino.card.CounterUtils;
import com.dordelia.casino.storage.GameSettings;
import com.dordelia.pokerslotmachine.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SecretGiftDialogFragmentTest {

    @Before
    public void setUp() throws Exception {
        com.dordelia.casino.FreshInstall.reset();
    }

    @Test
    public void giftIsCollectedOnceTheLevelReachesTheGiftLevel() {
        ActivityController<PokerSlotActivity> controller = Robolectric.buildActivity(PokerSlotActivity.class).setup();
        PokerSlotActivity slot = controller.get();
        idle(1000);
        long credit = GameSettings.getCreditValue();
        View levelText = slot.findViewById(R.id.secret_gift_btn_level_text);

        slot.findViewById(R.id.secret_gift_btn).performClick();
        idle(500);
        Dialog dialog = giftDialog(slot);
        // A fresh install is below the gift level, so the dialog only names the level to reach.
        assertEquals("Keep playing to reach level 3", text(dialog, R.id.secret_gift_row2_txt));
        assertEquals(View.GONE, dialog.findViewById(R.id.secret_gift_collect_btn).getVisibility());
        dialog.findViewById(R.id.secret_gift_cancel_btn).performClick();
        idle(500);
        // Cancel removes the fragment and credits nothing.
        assertNull(slot.getFragmentManager().findFragmentByTag("secret_gift_fragment"));
        assertEquals(credit, GameSettings.getCreditValue());

        GameSettings.setLevelValue(3);
        // The pause and resume make the screen read the new level, after which the level text
        // pulses.
        controller.pause().resume();
        idle(1000);
        assertTrue(CounterUtils.isPulsing(levelText));
        // The pulsing level text opens the same dialog as the gift button.
        levelText.performClick();
        idle(500);
        dialog = giftDialog(slot);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.secret_gift_collect_btn).getVisibility());
        dialog.findViewById(R.id.secret_gift_collect_btn).performClick();
        // Five seconds lets the gift reveal finish before continue appears.
        idle(5000);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.secret_gift_continue_btn).getVisibility());
        long gift = Long.parseLong(text(dialog, R.id.secret_gift_win_txt));
        // Below level 20: 2000..5000 plus 10 x (4..10 x gift level 3).
        assertTrue(String.valueOf(gift), gift >= 2120 && gift <= 5300);

        dialog.findViewById(R.id.secret_gift_continue_btn).performClick();
        idle(1000);
        assertFalse(dialog.isShowing());
        assertEquals(credit + gift, GameSettings.getCreditValue());
        assertEquals(gift, GameSettings.getScoreValue());
        int giftLevel = GameSettings.getSecretGiftLevelValue();
        // The next gift level falls between 5 and 20.
        assertTrue(String.valueOf(giftLevel), giftLevel >= 5 && giftLevel <= 20);
        assertEquals(String.valueOf(credit + gift), ((TextView) slot.findViewById(R.id.credit_text)).getText().toString());
        // The level text now shows the next gift level, and its pulse stops.
        assertEquals(String.valueOf(giftLevel), ((TextView) levelText).getText().toString());
        assertFalse(CounterUtils.isPulsing(levelText));
    }

    private static Dialog giftDialog(Activity slot) {
        return ((SecretGiftDialogFragment) slot.getFragmentManager().findFragmentByTag("secret_gift_fragment")).getDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
