/*
 * Log sink that sends warnings and above to the Android log, and also sends errors that carry a
 * throwable to Crashlytics. Messages under 4000 chars go out in one call. Longer ones are split at
 * newlines, and any line longer than 4000 chars is cut into chunks of 4000.
 */
package com.dordelia.casino.application;

import android.util.Log;

import app.log.Tree;

import com.crashlytics.android.Crashlytics;

class CrashReportingTree extends Tree {
    @Override
    protected boolean isLoggable(int priority) {
        // Drops verbose, debug and info. Warning and above pass.
        return !(priority == Log.VERBOSE || priority == Log.DEBUG || priority == Log.INFO);
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        if (isLoggable(priority)) {
            // Only error-level calls with a throwable reach Crashlytics; warnings, and errors
            // without a throwable, go only to the Android log.
            if (priority == Log.ERROR && t != null) {
                Crashlytics.log(priority, tag, message);
            }
            if (message.length() < 4000) {
                // Assert priority goes through Log.wtf instead of println.
                if (priority == Log.ASSERT) {
                    Log.wtf(tag, message);
                    return;
                } else {
                    Log.println(priority, tag, message);
                    return;
                }
            }
            // Long messages are split at line breaks into chunks of at most 4000 chars.
            int i = 0;
            int length = message.length();
            while (i < length) {
                int newline = message.indexOf('\n', i);
                if (newline == -1) {
                    // The last line has no trailing newline, so the message end acts as its break.
                    newline = length;
                }
                while (true) {
                    // Example: one 9000-char line gives ends 4000, 8000 and 9000, so there are
                    // three parts, and the last one sets i to 9001, which ends the outer loop.
                    int end = Math.min(newline, 4000 + i);
                    String part = message.substring(i, end);
                    if (priority == Log.ASSERT) {
                        Log.wtf(tag, part);
                    } else {
                        Log.println(priority, tag, part);
                    }
                    if (end >= newline) {
                        // The +1 skips the newline character itself, so no part starts with it.
                        i = end + 1;
                        break;
                    }
                    // A line is still unfinished, so the next chunk starts exactly where this one
                    // ended, with no character skipped.
                    i = end;
                }
            }
        }
    }
}
