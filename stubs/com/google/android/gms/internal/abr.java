// Stand-in for the protocol-buffer (nano) input reader, handing on to protobuf-javanano's
// CodedInputByteBufferNano. Truncated or malformed input throws abz.
package com.google.android.gms.internal;

import com.google.protobuf.nano.CodedInputByteBufferNano;

import java.io.IOException;

public final class abr {
    private static final int RECURSION_LIMIT = 64;

    final CodedInputByteBufferNano in;
    private int depth;

    public abr(byte[] data) {
        in = CodedInputByteBufferNano.newInstance(data);
    }

    /** Reads a tag; 0 at the end of the input or of the current message. */
    public int a() throws abz {
        try {
            return in.readTag();
        } catch (IOException e) {
            throw abz.of(e);
        }
    }

    /** Reads an int64 field. */
    public long e() throws abz {
        try {
            return in.readInt64();
        } catch (IOException e) {
            throw abz.of(e);
        }
    }

    /** Reads an int32 field. */
    public int f() throws abz {
        try {
            return in.readInt32();
        } catch (IOException e) {
            throw abz.of(e);
        }
    }

    /** Reads a bool field. */
    public boolean g() throws abz {
        try {
            return in.readBool();
        } catch (IOException e) {
            throw abz.of(e);
        }
    }

    /** Reads a string field (UTF-8). */
    public String h() throws abz {
        try {
            return in.readString();
        } catch (IOException e) {
            throw abz.of(e);
        }
    }

    /** Reads a bytes field. */
    public byte[] i() throws abz {
        try {
            return in.readBytes();
        } catch (IOException e) {
            throw abz.of(e);
        }
    }

    /** Reads a length-delimited message field into message. */
    public void a(aca message) throws abz, java.io.UnsupportedEncodingException {
        if (depth >= RECURSION_LIMIT) {
            throw new abz("Protocol message had too many levels of nesting.");
        }
        int oldLimit;
        try {
            oldLimit = in.pushLimit(in.readRawVarint32());
        } catch (IOException e) {
            throw abz.of(e);
        }
        depth++;
        message.b(this);
        depth--;
        try {
            in.checkLastTagWas(0);
        } catch (IOException e) {
            throw abz.of(e);
        }
        in.popLimit(oldLimit);
    }
}
