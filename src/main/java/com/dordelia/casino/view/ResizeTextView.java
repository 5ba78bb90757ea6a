/*
 * A TextView that refits its text size whenever its text or its size changes. It calls
 * CounterUtils.fitTextSize with the size read at construction as the upper bound and 8 as the
 * lower bound.
 */
package com.dordelia.casino.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dordelia.casino.card.CounterUtils;

public class ResizeTextView extends TextView {

    /**
     * Captured once, in pixels, from the layout or style. Later fitting never raises the size
     * above it.
     */
    private final int originalTextSize;
    private final int minTextSize;

    public ResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        originalTextSize = (int) getTextSize();
        minTextSize = 8;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start,
                                 int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        CounterUtils.fitTextSize(this, originalTextSize, minTextSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        CounterUtils.fitTextSize(this, originalTextSize, minTextSize);
    }
}
