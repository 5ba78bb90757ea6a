/*
 * Tests CrashReportingTree by reading what reaches Robolectric's ShadowLog. The first test checks
 * which levels reach logcat, and that only an error with a throwable is also logged under the
 * Crashlytics tag. The second test checks how long messages are split.
 */
package com.dordelia.casino.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import app.log.Timber;

import com.dordelia.casino.FreshInstall;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CrashReportingTreeTest {

    private final CrashReportingTree tree = new CrashReportingTree();

    @Before
    public void setUp() throws Exception {
        // The logs are cleared after the application start, so lines logged during that start do
        // not count in the assertions.
        FreshInstall.reset();
        ShadowLog.clear();
    }

    private static List<String> logged(String tag) {
        // Each entry becomes its numeric priority followed by the message, where Log.WARN is 5 and
        // Log.ERROR is 6.
        return ShadowLog.getLogs().stream().filter(l -> tag.equals(l.tag)).map(l -> l.type + " " + l.msg)
                .collect(Collectors.toList());
    }

    @Test
    public void warningsAndErrorsReachLogcatAndErrorsWithAThrowableCrashlytics() {
        tree.d("debug");
        tree.log(Log.INFO, "T", "info", null);
        tree.log(Log.WARN, "T", "warn", null);
        tree.log(Log.ERROR, "T", "plain error", null);
        tree.log(Log.ERROR, "T", "boom", new RuntimeException());
        assertEquals(List.of("5 warn", "6 plain error", "6 boom"), logged("T"));
        assertEquals(List.of("6 T: boom"), logged("Crashlytics"));

        // These go through Timber rather than the tree directly. The assertions expect the error
        // to reach the log and the debug message not to.
        Timber.e("through Timber");
        Timber.d("dropped by Timber");
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("through Timber") && l.type == Log.ERROR));
        assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> l.msg.equals("dropped by Timber")));
    }

    @Test
    public void longMessagesAreSplitAtLineBreaksIntoPiecesOfAtMost4000() {
        // The first line holds 5000 characters, which exceeds the limit, so it is expected as 4000
        // a's (a.substring(1000)) followed by 1000 a's (a.substring(4000)). "bbb" stays a separate
        // piece rather than joining the leftover a's, and 4000 c's is exactly the limit, so it is
        // kept whole.
        String a = "a".repeat(5000);
        tree.log(Log.WARN, "S", a + "\nbbb\n" + "c".repeat(4000), null);
        assertEquals(List.of("5 " + a.substring(1000), "5 " + a.substring(4000), "5 bbb", "5 " + "c".repeat(4000)),
                logged("S"));
        ShadowLog.clear();
        // A message under the limit is logged as one entry, with its line break kept.
        tree.log(Log.WARN, "S", "short\nlines", null);
        assertEquals(List.of("5 short\nlines"), logged("S"));
    }
}
