// Stand-in for the in-app billing library's billing processor. It answers as for a user who has paid
// for nothing and a store that lists no products: nothing is owned, the product listing is empty,
// and a purchase ends (posted to the main looper) in the handler's billing-error callback with
// ITEM_UNAVAILABLE (4). With no service to bind it is initialized at once; the handler's b() is
// still posted, as a bound service's answer would be. Only a test may change
// that, with completePurchasesForTest(true): purchases then complete and the product is owned
// until consumed.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class c {
    private static final int ITEM_UNAVAILABLE = 4;
    private static final int ITEM_ALREADY_OWNED = 7;

    /** Products owned through test-completed purchases, shared by all processors like an account. */
    private static final Set<String> owned = Collections.synchronizedSet(new HashSet<String>());
    private static volatile boolean completePurchases;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final e handler;
    private volatile boolean initialized;
    private volatile boolean released;

    /**
     * Test-only hook. true: later purchases complete (the handler's a(productId, details) is
     * called) and the product is owned until consumed. false: back to the default, where purchases
     * fail and nothing is owned (products owned so far are forgotten).
     */
    public static void completePurchasesForTest(boolean complete) {
        completePurchases = complete;
        if (!complete) {
            owned.clear();
        }
    }

    /**
     * The context, license key and merchant id are ignored, while the library binds its billing
     * service with the context and checks purchase signatures against the key.
     */
    public c(Context context, String licenseKey, String merchantId, e handler) {
        this.handler = handler;
        initialized = true;
        post(new Runnable() {
            @Override
            public void run() {
                c.this.handler.b();
            }
        });
    }

    /** Whether the billing service is available on the device. */
    public static boolean a(Context context) {
        return true;
    }

    /** Whether the product is owned. */
    public boolean a(String productId) {
        return owned.contains(productId);
    }

    /** Consumes an owned product; false when it is not owned. */
    public boolean c(String productId) {
        return owned.remove(productId);
    }

    /** Releases the processor: callbacks not yet delivered are dropped. */
    public void c() {
        released = true;
        initialized = false;
    }

    /** Handles a purchase activity's result; the stand-in starts none, so it handles none. */
    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Starts a purchase; its outcome reaches the handler later on the main looper. */
    public boolean a(Activity activity, final String productId) {
        // No purchase screen is started and the activity is ignored, while in the library the
        // outcome comes back from that screen's result.
        if (!completePurchases) {
            postError(ITEM_UNAVAILABLE);
        } else if (!owned.add(productId)) {
            postError(ITEM_ALREADY_OWNED);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    handler.a(productId, new TransactionDetails());
                }
            });
        }
        return true;
    }

    /** The listing for the products: none are listed. */
    public List<SkuDetails> a(ArrayList<String> productIds) {
        return new ArrayList<SkuDetails>();
    }

    /** Whether the processor is initialized. */
    public boolean d() {
        return initialized;
    }

    /** Loads the owned products; succeeds once initialized. */
    public boolean f() {
        return initialized;
    }

    /** The owned product ids. */
    public List<String> e() {
        synchronized (owned) {
            return new ArrayList<String>(owned);
        }
    }

    /** The purchase record of an owned product, or null. */
    public TransactionDetails d(String productId) {
        return owned.contains(productId) ? new TransactionDetails() : null;
    }

    private void postError(final int errorCode) {
        post(new Runnable() {
            @Override
            public void run() {
                handler.a(errorCode, null);
            }
        });
    }

    private void post(final Runnable callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!released) {
                    callback.run();
                }
            }
        });
    }
}
