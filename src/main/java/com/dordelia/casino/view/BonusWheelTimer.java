/*
 * Holds the bonus wheel countdown and the available-spin counter as child views. start() links the
 * two and begins the countdown, and stop() cancels it.
 */
package com.dordelia.casino.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dordelia.pokerslotmachine.R;

public class BonusWheelTimer extends FrameLayout {

    private TimerText elapsedTimeText;
    private TextView availableSpinCountText;

    public BonusWheelTimer(Context context) {
        super(context);
    }

    public BonusWheelTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // The children are looked up only on the first start() call and cached after that, so they
        // must already be inflated by then.
        if (elapsedTimeText == null) {
            elapsedTimeText = (TimerText) findViewById(R.id.elapsed_time_text);
            availableSpinCountText = (TextView) findViewById(R.id.available_spin_count_text);
        }
        elapsedTimeText.setAvailableSpinsCountView(availableSpinCountText);
        elapsedTimeText.startCountdown();
    }

    /**
     * Expects start() to have run at least once, because that is where the timer text view is
     * found.
     */
    public void stop() {
        elapsedTimeText.stopCountdown();
    }
}
