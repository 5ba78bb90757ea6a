/*
 * Dims a game icon to 80% opacity while it is pressed, and restores full opacity on release or
 * cancel.
 */
package com.dordelia.casino.landing;

import android.view.MotionEvent;
import android.view.View;

class GameIconTouchListener implements View.OnTouchListener {
    final GameSelectionViewPagerFragment fragment;

    GameIconTouchListener(GameSelectionViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.setAlpha(0.8f);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            view.setAlpha(1.0f);
        }
        // Returning false leaves the event unconsumed, so the icon's click listener still fires.
        return false;
    }
}
