/*
 * Holds four optional fields as a protobuf nano message, carried as field F (number 38) of d: a
 * 64-bit a, two enum-like ints b and d, and a boolean c. mergeFrom keeps b only in 0 to 3 and d
 * only in 1 to 31. Any other value read from the wire is dropped and leaves the field as it was,
 * which is null after clear. writeTo and computeSerializedSize skip null fields.
 */
package com.google.ads.a.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class f extends MessageNano {
    public Long a;
    public Integer b;
    public Boolean c;
    public Integer d;

    public f() {
        clear();
    }

    public f clear() {
        this.a = null;
        this.b = null;
        this.c = null;
        this.d = null;
        // cachedSize -1 marks any stored size as stale after the reset.
        this.cachedSize = -1;
        return this;
    }

    public f mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 as a varint; the long is boxed into a.
                case 8:
                    this.a = input.readInt64();
                    break;
                // Tag 16 is field 2; for example, a read of 5 hits the default case and b keeps
                // its old value.
                case 16:
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            this.b = Integer.valueOf(value);
                            break;
                        default:
                            break;
                    }
                    break;
                // Tag 24 is field 3; readBool gives true for any nonzero varint.
                case 24:
                    this.c = Boolean.valueOf(input.readBool());
                    break;
                // Tag 32 is field 4. Unlike b, 0 is outside the kept range here, so a 0 on the
                // wire leaves d unchanged, as does 32 or a negative number.
                case 32:
                    int value2 = input.readInt32();
                    switch (value2) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 25:
                        case 26:
                        case 27:
                        case 28:
                        case 29:
                        case 30:
                        case 31:
                            this.d = Integer.valueOf(value2);
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    // Other tags, including these field numbers sent with a different wire type,
                    // go to parseUnknownField and are not stored.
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
            // b and d are written as int32, matching the readInt32 used to parse them.
            output.writeInt32(2, this.b.intValue());
        }
        if (this.c != null) {
            output.writeBool(3, this.c.booleanValue());
        }
        if (this.d != null) {
            output.writeInt32(4, this.d.intValue());
        }
        super.writeTo(output);
    }

    /**
     * Must count the same fields as writeTo, each with the compute*Size call for its write* call.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.a != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.a.longValue());
        }
        if (this.b != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.b.intValue());
        }
        if (this.c != null) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, this.c.booleanValue());
        }
        // d, field 4, is added last in the return expression, in the same order as writeTo.
        return this.d != null
                ? size + CodedOutputByteBufferNano.computeInt32Size(4, this.d.intValue()) : size;
    }
}
