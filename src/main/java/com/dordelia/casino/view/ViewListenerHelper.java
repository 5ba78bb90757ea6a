/*
 * Reads a View's click listener through reflection. One implementation is chosen for the whole
 * process in the static block, and getViewClickListener delegates to it. The static helpers find
 * declared fields by Class or by class name, turn lookup failures into RuntimeException, and read
 * field values.
 */
package com.dordelia.casino.view;

import android.os.Build;
import android.view.View;

import java.lang.reflect.Field;

/**
 * One implementation is chosen per process by API level: 14 and above get ViewClickListenerInfo,
 * below that ViewClickListenerField.
 */
abstract class ViewListenerHelper {
    abstract View.OnClickListener resolveClickListener(View view);

    private static ViewListenerHelper instance;

    static {
        final int iceCreamSandwichVersion = Build.VERSION_CODES.ICE_CREAM_SANDWICH;
        int currentVersion = Build.VERSION.SDK_INT;
        if (currentVersion >= iceCreamSandwichVersion) {
            instance = new ViewClickListenerInfo();
        } else {
            instance = new ViewClickListenerField();
        }
    }

    static View.OnClickListener getViewClickListener(View view) {
        return instance.resolveClickListener(view);
    }

    /**
     * getDeclaredField searches only the given class, not its superclasses. A missing field
     * becomes an unchecked RuntimeException naming the field and the class.
     */
    static Field getDeclaredFieldOrThrow(Class classInstance, String fieldName) {
        try {
            return classInstance.getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException("Can't get " + fieldName + " of " + classInstance.getName());
        }
    }

    static Field getFieldByClassName(String className, String fieldName) {
        try {
            Class classInstance = Class.forName(className);
            return getDeclaredFieldOrThrow(classInstance, fieldName);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("Can't find class: " + className);
        }
    }

    /**
     * Returns null when access checks block the read, so a null result may mean either a null
     * field or a field that could not be read.
     */
    static Object readFieldValue(Field field, Object instance) {
        Object returnValue = null;
        try {
            returnValue = field.get(instance);
        } catch (IllegalAccessException e) {
            // no-op
        }
        return returnValue;
    }
}
