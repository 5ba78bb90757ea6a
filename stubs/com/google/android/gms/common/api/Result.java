// Stand-in for a Google Play services call result: getStatus() is its status.
package com.google.android.gms.common.api;

public interface Result {

    Status getStatus();
}
