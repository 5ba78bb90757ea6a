// Stand-in for a Google Play services call result: b() is its status.
package com.google.android.gms.common.api;

public interface w {

    Status b();
}
