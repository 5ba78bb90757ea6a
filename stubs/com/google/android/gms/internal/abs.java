// Stand-in for the protocol-buffer (nano) output writer, handing on to protobuf-javanano's
// CodedOutputByteBufferNano: instance methods write fields, static ones count their size. Writing
// past the end of the buffer throws abt.
package com.google.android.gms.internal;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

public final class abs {
    private static final int WIRETYPE_LENGTH_DELIMITED = 2;

    private final CodedOutputByteBufferNano out;

    public abs(byte[] buffer) {
        out = CodedOutputByteBufferNano.newInstance(buffer);
    }

    /** Writes a string field. */
    public void a(int field, String value) throws abt {
        try {
            out.writeString(field, value);
        } catch (IOException e) {
            throw abt.of(e);
        }
    }

    /** Writes an int64 field. */
    public void b(int field, long value) throws abt {
        try {
            out.writeInt64(field, value);
        } catch (IOException e) {
            throw abt.of(e);
        }
    }

    /** Writes an int32 field. */
    public void a(int field, int value) throws abt {
        try {
            out.writeInt32(field, value);
        } catch (IOException e) {
            throw abt.of(e);
        }
    }

    /** Writes a bool field. */
    public void a(int field, boolean value) throws abt {
        try {
            out.writeBool(field, value);
        } catch (IOException e) {
            throw abt.of(e);
        }
    }

    /** Writes a bytes field. */
    public void a(int field, byte[] value) throws abt {
        try {
            out.writeBytes(field, value);
        } catch (IOException e) {
            throw abt.of(e);
        }
    }

    /** Writes a message field: tag, length, then the message's own fields. */
    public void a(int field, aca message) throws abt {
        try {
            out.writeTag(field, WIRETYPE_LENGTH_DELIMITED);
            out.writeRawVarint32(message.cachedSize());
        } catch (IOException e) {
            throw abt.of(e);
        }
        message.a(this);
    }

    /** Size of a string field. */
    public static int b(int field, String value) {
        return CodedOutputByteBufferNano.computeStringSize(field, value);
    }

    /** Size of an int64 field. */
    public static int d(int field, long value) {
        return CodedOutputByteBufferNano.computeInt64Size(field, value);
    }

    /** Size of an int32 field. */
    public static int b(int field, int value) {
        return CodedOutputByteBufferNano.computeInt32Size(field, value);
    }

    /** Size of a bool field. */
    public static int b(int field, boolean value) {
        return CodedOutputByteBufferNano.computeBoolSize(field, value);
    }

    /** Size of a bytes field. */
    public static int b(int field, byte[] value) {
        return CodedOutputByteBufferNano.computeBytesSize(field, value);
    }

    /** Size of a message field (computes and caches the message's own size). */
    public static int c(int field, aca message) {
        int size = message.getSerializedSize();
        return CodedOutputByteBufferNano.computeTagSize(field)
                + CodedOutputByteBufferNano.computeRawVarint32Size(size) + size;
    }
}
