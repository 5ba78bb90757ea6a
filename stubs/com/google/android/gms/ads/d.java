// Stand-in for the Google Mobile Ads ad request: an empty request built by f.
package com.google.android.gms.ads;

public final class d {

    d() {
    }
}
