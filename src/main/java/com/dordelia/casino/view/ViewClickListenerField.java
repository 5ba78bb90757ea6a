/*
 * Resolves a View's click listener by reflection from View's own mOnClickListener field. That
 * field is looked up once per instance as it is built and made accessible in the constructor.
 */
package com.dordelia.casino.view;

import android.view.View;

import java.lang.reflect.Field;

/**
 * Reads the click listener stored directly on the View.
 */
class ViewClickListenerField extends ViewListenerHelper {
    private final Field onClickField =
            getDeclaredFieldOrThrow(View.class, "mOnClickListener");

    ViewClickListenerField() {
        onClickField.setAccessible(true);
    }

    @Override
    public View.OnClickListener resolveClickListener(View v) {
        return (View.OnClickListener) readFieldValue(onClickField, v);
    }
}
