// Stand-in for a Google Play services pending call: setResultCallback sets the callback for its
// result.
package com.google.android.gms.common.api;

public interface PendingResult {

    void setResultCallback(ResultCallback callback);
}
