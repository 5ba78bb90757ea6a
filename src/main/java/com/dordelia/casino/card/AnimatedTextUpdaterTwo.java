/*
 * Shows every animation frame's current value in its TextView through toString, so the text
 * follows the animator from start to end.
 */
package com.dordelia.casino.card;

import android.animation.ValueAnimator;
import android.widget.TextView;

final class AnimatedTextUpdaterTwo implements ValueAnimator.AnimatorUpdateListener {
    final TextView textView;

    AnimatedTextUpdaterTwo(TextView textView) {
        this.textView = textView;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        this.textView.setText(animation.getAnimatedValue().toString());
    }
}
