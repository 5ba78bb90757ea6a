/*
 * Writes each frame's animated value into the TextView as text, calling toString so any value type
 * the animator produces can be shown.
 */
package com.dordelia.casino.card;

import android.animation.ValueAnimator;
import android.widget.TextView;

final class AnimatedTextUpdater implements ValueAnimator.AnimatorUpdateListener {
    final TextView textView;

    AnimatedTextUpdater(TextView textView) {
        this.textView = textView;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        this.textView.setText(animation.getAnimatedValue().toString());
    }
}
