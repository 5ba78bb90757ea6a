/*
 * Used in test setUp methods, so every Robolectric test starts from empty preferences and a
 * freshly run application start.
 */
package com.dordelia.casino;

import android.app.Application;
import android.preference.PreferenceManager;

import com.dordelia.casino.storage.PreferenceStore;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric gives each test a new Application, but GameSettings keeps the PreferenceStore of the
 * first one. This points the store at the current Application's preferences and runs the start
 * again, so each test begins as a fresh install.
 */
public final class FreshInstall {

    public static void reset() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Reflection on the private field named "prefs" breaks with a NoSuchFieldException if that
        // field is renamed.
        Field prefs = PreferenceStore.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        prefs.set(PreferenceStore.getInstance(), PreferenceManager.getDefaultSharedPreferences(app));
        // onCreate is called only after the store is repointed, so the application's start logic
        // reads this test's still-empty preferences.
        app.onCreate();
    }
}
