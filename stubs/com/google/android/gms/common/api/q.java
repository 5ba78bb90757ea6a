// Stand-in for Google Play services' connection callbacks: a(Bundle) on connect, b(int) when the
// connection is suspended.
package com.google.android.gms.common.api;

import android.os.Bundle;

public interface q {

    void a(Bundle connectionHint);

    void b(int cause);
}
