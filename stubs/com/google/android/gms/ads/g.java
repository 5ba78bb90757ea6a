// Stand-in for the Google Mobile Ads banner size: g.g is a full-width banner 50 dp tall.
package com.google.android.gms.ads;

public final class g {
    public static final g g = new g(50);

    final int heightDp;

    private g(int heightDp) {
        this.heightDp = heightDp;
    }
}
