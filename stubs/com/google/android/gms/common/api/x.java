// Stand-in for Google Play services' result callback: a(w) receives a call's result.
package com.google.android.gms.common.api;

public interface x {

    void a(w result);
}
