// Stand-in for a third-party SDK that the application sets up at start with a(Context): it only
// remembers the application context.
package com.a.a;

import android.content.Context;

public final class a_2 {
    private static Context context;

    private a_2() {
    }

    public static void a(Context context) {
        a_2.context = context.getApplicationContext();
    }
}
