/*
 * Forwards each unthrottled click to its delegate and starts the gate after every one. Clicks that
 * arrive while gated are dropped silently.
 */
package com.dordelia.casino.view;

import android.view.View;

class PassThroughClickListener extends ThrottledClickListener {
    PassThroughClickListener(View.OnClickListener delegate, ButtonEffects buttonGate) {
        super(delegate, buttonGate);
    }

    @Override
    public boolean shouldStartGate() {
        return true;
    }

    @Override
    public void onThrottled() {
    }
}
