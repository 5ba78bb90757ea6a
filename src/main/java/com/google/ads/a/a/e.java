/*
 * Holds two optional 64-bit integers, a and b, as a protobuf nano message; it is the element type
 * of d's repeated field K. Null marks a field as absent. clear nulls both; mergeFrom sets one only
 * when its tag arrives (8 for field 1, 16 for field 2, both varints); writeTo and
 * computeSerializedSize skip nulls.
 */
package com.google.ads.a.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class e extends MessageNano {
    /**
     * Lazily built shared empty array returned by emptyArray; d.clear uses it for K.
     */
    private static volatile e[] c = null;
    public Long a;
    public Long b;

    /**
     * Returns one shared zero-length array, built lazily under InternalNano.LAZY_INIT_LOCK. The
     * volatile field and the second null check let later calls skip the lock; an empty array has
     * no slots, so sharing it is harmless.
     */
    public static e[] emptyArray() {
        if (c == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (c == null) {
                    c = new e[0];
                }
            }
        }
        return c;
    }

    public e() {
        clear();
    }

    public e clear() {
        this.a = null;
        this.b = null;
        this.cachedSize = -1;
        return this;
    }

    public e mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    // A repeated tag overwrites, so the last a on the wire wins.
                    this.a = Long.valueOf(input.readInt64());
                    break;
                case 16:
                    this.b = Long.valueOf(input.readInt64());
                    break;
                default:
                    // Unknown tags are passed to parseUnknownField rather than stored.
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.a != null) {
            output.writeInt64(1, this.a.longValue());
        }
        if (this.b != null) {
            output.writeInt64(2, this.b.longValue());
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.a != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.a.longValue());
        }
        // b is counted in the return expression, matching its write as field 2.
        return this.b != null
                ? size + CodedOutputByteBufferNano.computeInt64Size(2, this.b.longValue()) : size;
    }
}
