// Stand-in for the Google Mobile Ads ad request builder: a() builds the (empty) request.
package com.google.android.gms.ads;

public final class f {

    public d a() {
        return new d();
    }
}
