/*
 * Defines the cooldown gate through two abstract methods: one schedules a tick and the other
 * reports whether a tick is still pending. createGate always returns a HandlerDelayGate.
 * addPressEffects wraps each view's click listener in a PassThroughClickListener that consults the
 * shared gate.
 */
package com.dordelia.casino.view;

import android.view.View;

/**
 * The cooldown gate of ThrottledClickListener. addPressEffects puts one shared gate in front of
 * the click listeners the buttons already have, so a second tap on any of them within a second is
 * dropped.
 */
public abstract class ButtonEffects {

    public abstract void scheduleTick();

    public abstract boolean hasPendingTick();

    static ButtonEffects createGate(long delayMillis) {
        return new HandlerDelayGate(delayMillis);
    }

    /**
     * Call after the buttons' own click listeners are set: each is read back and wrapped.
     */
    public static void addPressEffects(View... views) {
        // One gate is made per call and shared only by the views passed in that call; buttons
        // wrapped by separate calls each get their own one-second cooldown.
        ButtonEffects gate = createGate(1000L);
        for (View view : views) {
            view.setOnClickListener(new PassThroughClickListener(ViewListenerHelper.getViewClickListener(view), gate));
        }
    }
}
