/*
 * Runs as a JUnit test under Robolectric with native graphics so the final screen can be drawn to
 * a bitmap. start resolves the launcher activity, then in turn builds each activity that the
 * previous one starts. printTexts walks the final screen's view tree depth first and prints each
 * visible non-empty text.
 */
package com.dordelia.casino;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part of a start: Robolectric has created the manifest's Application; this opens the
 * LAUNCHER activity, follows the activities it starts until a screen stays, prints that screen's
 * visible texts and writes target/start.png. Run with: mvn -B test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first intent has only an action, a category and a package and no component, so the
        // resolved launcher activity supplies its class. Later intents come from startActivity and
        // name their class directly.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0).get(0);
        Activity activity = null;
        // setup() takes each activity through create, start, resume and visible. The looper is
        // then advanced by one second so that delayed starts, such as a timed splash, can fire.
        // The loop ends when an activity has started nothing.
        while (intent != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent() != null
                    ? intent.getComponent().getClassName() : launcher.activityInfo.name).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(screen, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            intent = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The bitmap takes the decor view's laid-out size, so this relies on setup having laid the
        // window out to a non-zero size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        // try-with-resources closes the stream even if compress throws.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // isShown also checks every ancestor, so a hidden subtree is skipped entirely.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
