/*
 * Holds one string, a, as a protobuf nano message: mergeFrom fills it from tag 10 (field 1,
 * length-delimited), and writeTo and computeSerializedSize write and count it as field 1. Its
 * default is the empty string, not null. An empty a is neither written nor counted, so it reads
 * back as empty.
 */
package com.google.ads.a.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class b_2 extends MessageNano {
    public String a;

    public b_2() {
        clear();
    }

    public b_2 clear() {
        this.a = "";
        // cachedSize -1 marks any stored size as stale, so the next size query recomputes it.
        this.cachedSize = -1;
        return this;
    }

    public b_2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 at end of input, which ends the loop.
                case 0:
                    return this;
                case 10:
                    this.a = input.readString();
                    break;
                default:
                    // An unknown tag goes to WireFormatNano.parseUnknownField; if that returns
                    // false, parsing stops with the fields read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.a.equals("")) {
            output.writeString(1, this.a);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.a.equals("")) return size;
        return size + CodedOutputByteBufferNano.computeStringSize(1, this.a);
    }
}
