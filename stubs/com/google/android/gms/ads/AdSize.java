// Stand-in for the Google Mobile Ads banner size: SMART_BANNER is a full-width banner 50 dp tall.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * This stub always uses 50 dp, whereas a real smart banner's height changes with the screen's
     * height.
     */
    public static final AdSize SMART_BANNER = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
