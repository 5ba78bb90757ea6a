/*
 * Holds an optional 64-bit integer a, string b and byte array c as a protobuf nano message,
 * carried as field R (number 201) of d. Field numbers skip 2: a is field 1 (tag 8, varint), b is
 * field 3 (tag 26) and c is field 4 (tag 34), the last two length-delimited. clear nulls all
 * three, and null fields are neither written nor counted.
 */
package com.google.ads.a.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class g extends MessageNano {
    public Long a;
    public String b;
    public byte[] c;

    public g() {
        clear();
    }

    public g clear() {
        this.a = null;
        this.b = null;
        this.c = null;
        this.cachedSize = -1;
        return this;
    }

    public g mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.a = Long.valueOf(input.readInt64());
                    break;
                case 26:
                    this.b = input.readString();
                    break;
                case 34:
                    // A second field 4 replaces c rather than adding to it.
                    this.c = input.readBytes();
                    break;
                default:
                    // A field 2 on the wire has no case here, so it goes to parseUnknownField like
                    // any unknown tag and is not stored.
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
            }
        }
    }

    /**
     * Field numbers 3 and 4 here must stay in step with tags 26 and 34 in the parser and with
     * computeSerializedSize.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.a != null) {
            output.writeInt64(1, this.a.longValue());
        }
        if (this.b != null) {
            output.writeString(3, this.b);
        }
        if (this.c != null) {
            output.writeBytes(4, this.c);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.a != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.a.longValue());
        }
        if (this.b != null) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.b);
        }
        // c is sized with computeBytesSize to match writeBytes for field 4.
        return this.c != null ? size + CodedOutputByteBufferNano.computeBytesSize(4, this.c) : size;
    }
}
