/*
 * Resolves a View's click listener by reflection in two hops: first the View's mListenerInfo
 * object, then that object's mOnClickListener, whose Field is found by class name when the
 * instance is built.
 */
package com.dordelia.casino.view;

import android.view.View;

import java.lang.reflect.Field;

/**
 * Reads the click listener held by the View's ListenerInfo.
 */
class ViewClickListenerInfo extends ViewListenerHelper {
    private final Field listenerInfoField =
            getDeclaredFieldOrThrow(View.class, "mListenerInfo");

    private final Field onClickField;

    ViewClickListenerInfo() {
        listenerInfoField.setAccessible(true);
        onClickField = getFieldByClassName("android.view.View$ListenerInfo",
                "mOnClickListener");
    }

    @Override
    public View.OnClickListener resolveClickListener(View v) {
        View.OnClickListener onClickListener = null;
        final Object listenerInfo = readFieldValue(listenerInfoField, v);

        // A View with no listener info has no click listener to read, so null is returned.
        if (listenerInfo != null) {
            onClickListener = (View.OnClickListener) readFieldValue(onClickField, listenerInfo);
        }

        return onClickListener;
    }
}
