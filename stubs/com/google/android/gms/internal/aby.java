// Stand-in for the protocol-buffer (nano) internals: a is the lock that guards lazily built
// shared values (protobuf-javanano's own lazy-init lock).
package com.google.android.gms.internal;

import com.google.protobuf.nano.InternalNano;

public final class aby {
    public static final Object a = InternalNano.LAZY_INIT_LOCK;

    private aby() {
    }
}
