// Stand-in for the protocol-buffer (nano) message base class. Subclasses write their fields in
// a(abs), count their size in b(), and read themselves in b(abr); S caches the size (-1: not yet
// computed). getSerializedSize() computes and caches the size.
package com.google.android.gms.internal;

import java.io.UnsupportedEncodingException;

public abstract class aca {
    protected int S = -1;

    /** Writes the message's fields; the base has none. */
    public void a(abs output) throws abt {
    }

    /** Counts the bytes a(abs) writes; the base writes none. */
    protected int b() {
        return 0;
    }

    /** Reads fields from input into this message until the end of the message. */
    public abstract aca b(abr input) throws abz, UnsupportedEncodingException;

    public final int getSerializedSize() {
        S = b();
        return S;
    }

    final int cachedSize() {
        return S < 0 ? getSerializedSize() : S;
    }
}
