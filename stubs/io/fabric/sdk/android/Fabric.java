// Stand-in for the Fabric SDK start-up: with(Context, Kit...) only notes in the log which kits were
// started; nothing is sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public final class Fabric {

    private Fabric() {
    }

    public static void with(Context context, Kit... kits) {
        // Only logs the kit names, unlike the real Fabric, which starts each kit.
        for (Kit kit : kits) {
            Log.i("Fabric", "started " + kit.getClass().getSimpleName());
        }
    }
}
