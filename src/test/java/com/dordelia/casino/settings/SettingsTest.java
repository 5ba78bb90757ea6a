/*
 * Opens SettingsActivity from the slot screen's settings button and checks two of its features.
 * Help shows the help_fragment dialog, whose FAQ list must have seven groups; expanding the first
 * must show faq_a1 directly below it, and cancel must remove the fragment. The preference list
 * must hold three rows, and clicking the third must turn double-up in GameSettings from on, its
 * state after a fresh reset, to off.
 */
package com.dordelia.casino.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dordelia.casino.FreshInstall;
import com.dordelia.casino.main.PokerSlotActivity;
import com.dordelia.casino.storage.GameSettings;
import com.dordelia.pokerslotmachine.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() throws Exception {
        FreshInstall.reset();
    }

    @Test
    public void helpAnswersAndTheDoubleUpSwitchReachGameSettings() {
        Activity slot = Robolectric.buildActivity(PokerSlotActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PokerSlotActivity.class)).setup().get();
        idle();
        slot.findViewById(R.id.settings_btn).performClick();
        Intent next = shadowOf(slot).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
        idle();

        screen.findViewById(R.id.settings_help).performClick();
        idle();
        // Null here would mean the help click added no fragment under help_fragment, and the next
        // line would throw NullPointerException.
        HelpDialogFragment help = (HelpDialogFragment) screen.getFragmentManager().findFragmentByTag("help_fragment");
        ExpandableListView faq = (ExpandableListView) help.getDialog().findViewById(R.id.expandableListView);
        assertEquals(7, faq.getExpandableListAdapter().getGroupCount());
        // Expanding group 0 places its answer at list position 1, directly under the group row;
        // getChildAt counts laid-out rows, so this holds while the list is at its top.
        faq.performItemClick(faq.getChildAt(0), 0, 0);
        idle();
        assertEquals(screen.getString(R.string.faq_a1), ((TextView) faq.getChildAt(1)).getText().toString());
        help.getDialog().findViewById(R.id.help_cancel_btn).performClick();
        idle();
        // Not added means cancel removed the fragment, not just hid its dialog.
        assertFalse(help.isAdded());

        // The rows sit in a list with the platform id android.R.id.list inside the preferences
        // container.
        ListView switches = (ListView) screen.findViewById(R.id.settings_preferences_container)
                .findViewById(android.R.id.list);
        // getChildCount counts laid-out rows, so all three must be on screen.
        assertEquals(3, switches.getChildCount());
        assertTrue(GameSettings.isDoubleUpOn());
        // Position 2 is the double-up row; there is no idle before the check, so the click must
        // write GameSettings at once.
        switches.performItemClick(switches.getChildAt(2), 2, 2);
        assertFalse(GameSettings.isDoubleUpOn());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
