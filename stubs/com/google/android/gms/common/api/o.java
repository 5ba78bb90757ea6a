// Stand-in for Google Play services' client builder: keeps the connection-failed listeners (the
// rest is accepted and dropped, as the client never connects) and b() builds the client n.
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class o {
    private final List<r> failedListeners = new ArrayList<r>();

    public o(Context context) {
    }

    /** Adds connection callbacks; the stand-in client never connects, so they are never called. */
    public o a(q callbacks) {
        return this;
    }

    public o a(r listener) {
        failedListeners.add(listener);
        return this;
    }

    /** Adds an API; nothing is done with it, as the client never connects. */
    public o a(Api api) {
        return this;
    }

    /** Adds a scope; nothing is done with it either. */
    public o a(Scope scope) {
        return this;
    }

    public n b() {
        return new n(failedListeners);
    }
}
