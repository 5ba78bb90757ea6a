package com.dordelia.casino.view;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.dordelia.casino.application.PokerApplication;
import com.dordelia.casino.main.PokerActivity;
import com.dordelia.casino.storage.GameSettings;

import app.log.Timber;

import java.lang.ref.WeakReference;

/**
 * Drives the bonus wheel countdown. Each message's what field carries the remaining milliseconds
 * to display, and a weak reference drops ticks once the TimerText is gone.
 */
class CountdownHandler extends Handler {
    private final WeakReference<TimerText> textRef;

    CountdownHandler(TimerText t) {
        textRef = new WeakReference<>(t);
    }

    @Override
    public void handleMessage(Message msg) {
        final TimerText t = textRef.get();
        if (t != null) {
            // The shown value is the one carried by the message; decrementing happens only after
            // display.
            t.remainingMillis = msg.what;
            t.updateDisplay(t.remainingMillis);

            // restart countdown if the time is 0
            if (t.remainingMillis <= 0) {
                // The new start time is recorded on every expiry, whether or not a spin is
                // awarded.
                GameSettings.setBonusWheelStartTime(SystemClock.elapsedRealtime());

                // award one more bonus wheel spin
                if (!PokerActivity.isInBackground() && !PokerApplication.isIdle()) {
                    // A spin is added only while a PokerActivity is in the foreground and the
                    // app is not idle. Otherwise the timer restarts with no award.
                    GameSettings.setBonusWheelUserSpinCount(
                                GameSettings.getBonusWheelUserSpinCount() + 1);

                    t.updateAvailableSpins();
                    
                    Timber.d("CardHall:  Incrementing Bonus Wheel Spin Count Based on Timer!");
                }
                
                // restart the four-hour countdown
                t.remainingMillis = 14400000;
                // 14400000 ms = 4 h × 3600 s × 1000 ms. The restart message fires after 100 ms and
                // shows the full value.
                sendEmptyMessageDelayed(t.remainingMillis, 100);
            }
            // otherwise continue to decrement the timer by 1 second
            else {
                // Each tick is 1000 ms later and carries a value 1000 lower. For example, 3000
                // shows 3000, 2000, 1000, 0, and the zero tick triggers the restart.
                t.remainingMillis -= 1000;
                sendEmptyMessageDelayed(t.remainingMillis, 1000);
            }
        }
    }
}
