/*
 * Counts down a four-hour bonus wheel period from a start time stored in GameSettings.
 * startCountdown refreshes the spin-count view, works out the remaining milliseconds, stores them
 * in remainingMillis and posts a message to CountdownHandler. stopCountdown removes every pending
 * handler message. updateDisplay and updateAvailableSpins are package-level hooks that rewrite the
 * time text and the spin count.
 */
package com.dordelia.casino.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dordelia.casino.storage.GameSettings;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TimerText extends TextView {

    private final CountdownHandler tickHandler;
    private TextView availableSpinsView;
    /**
     * Remaining time in milliseconds at the moment the countdown starts. Four hours is 14,400,000,
     * which fits in an int.
     */
    int remainingMillis;

    public TimerText(Context context) {
        super(context);
        tickHandler = new CountdownHandler(this);
    }

    public TimerText(Context context, AttributeSet attrs) {
        super(context, attrs);
        tickHandler = new CountdownHandler(this);
    }

    public void startCountdown() {
        updateAvailableSpins();

        long bonusWheelStartTime = GameSettings.getBonusWheelStartTime();
        final long currTime = SystemClock.elapsedRealtime();
        long timeElapsed = currTime - bonusWheelStartTime;

        // A stored start time at or after the current elapsedRealtime reading counts as a fresh
        // start: now is saved and elapsed time becomes zero.
        if (timeElapsed <= 0) {
            GameSettings.setBonusWheelStartTime(currTime);
            timeElapsed = 0;
        }
        // Example: one hour elapsed (3,600,000 ms) leaves 10,800,000 ms. Once a full period has
        // passed, the timer restarts at four hours from now.
        long timeLeft = 4 * 60 * 60 * 1000 - timeElapsed;
        if (timeLeft <= 0) {
            timeLeft = 4 * 60 * 60 * 1000;
            GameSettings.setBonusWheelStartTime(currTime);
        }

        remainingMillis = (int) timeLeft;
        // The remaining milliseconds are sent as the message code itself, not as an argument.
        tickHandler.sendEmptyMessage(remainingMillis);
    }

    final void updateDisplay(int milis) {
        setText(formatTime(milis));
    }

    public void stopCountdown() {
        tickHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Example: 3,723,000 ms gives 1 hour, 62 - 60 = 2 minutes and 3,723 - 3,720 = 3 seconds, shown
     * as "1:02:03".
     */
    private String formatTime(int millis) {

        String output = String.format(Locale.US, "%01d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                TimeUnit.MILLISECONDS.toSeconds(millis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
        );

        return output;
    }

    final void updateAvailableSpins() {
        if (availableSpinsView != null) {
            availableSpinsView.setText(String.valueOf(GameSettings.getBonusWheelUserSpinCount()));
        }
    }

    public void setAvailableSpinsCountView(TextView availableSpinsText) {
        availableSpinsView = availableSpinsText;
    }
}
