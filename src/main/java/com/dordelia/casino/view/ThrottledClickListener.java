package com.dordelia.casino.view;

import android.view.View;

/**
 * A click listener that throttles rapid clicks. Subclasses determine when a throttle
 * should be started.
 */
public abstract class ThrottledClickListener implements View.OnClickListener {

    private final ButtonEffects gate;
    private final View.OnClickListener delegate;

    /**
     * The default cooldown is 1000 ms.
     */
    public ThrottledClickListener() {
        this(1000L);
    }

    public ThrottledClickListener(long milis) {
        this(ButtonEffects.createGate(milis));
    }

    public ThrottledClickListener(ButtonEffects buttonGate) {
        this(null, buttonGate);
    }

    /**
     * delegate may be null, in which case only the gate logic runs.
     */
    ThrottledClickListener(View.OnClickListener delegate, ButtonEffects buttonGate) {
        gate = buttonGate;
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View v) {
        // While a tick is pending, clicks go to onThrottled and the delegate is skipped. Otherwise
        // the delegate runs first, and only after it may the cooldown start.
        if (gate.hasPendingTick()) {
            onThrottled();
        } else {
            if (delegate != null)
                delegate.onClick(v);
            if (shouldStartGate()) {
                gate.scheduleTick();
            }
        }
    }

    /**
     * True if we should start the cooldown after an onClick.
     */
    public abstract boolean shouldStartGate();

    public void onThrottled() {
    }
}
