/*
 * Acts as a ButtonEffects gate timed by a main-looper Handler. scheduleTick queues an empty
 * message with code 0 after delayMillis, and hasPendingTick stays true until that message leaves
 * the queue. The message does nothing when it arrives.
 */
package com.dordelia.casino.view;

import android.os.Handler;
import android.os.Looper;

class HandlerDelayGate extends ButtonEffects {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long delayMillis;

    HandlerDelayGate(long delayMillis) {
        super();
        this.delayMillis = delayMillis;
    }

    @Override
    public void scheduleTick() {
        handler.sendEmptyMessageDelayed(0, delayMillis);
    }

    @Override
    public boolean hasPendingTick() {
        return handler.hasMessages(0);
    }
}
