// Stand-in for a Google Play services pending call: a(x) sets the callback for its result.
package com.google.android.gms.common.api;

public interface PendingResult {

    void a(x callback);
}
