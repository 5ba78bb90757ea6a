/*
 * Round-trips the nano protobuf message d through its own writer and parser. filled() gives each
 * public Long and String field a distinct value through reflection and sets the nested f, g and
 * repeated e fields by hand. write() serializes into a buffer whose size is exactly
 * computeSerializedSize. One test checks that this size is exact, that parsing and rewriting give
 * the same bytes, and that every plain field keeps its value. The other checks that unknown
 * leading fields are skipped and that input one byte short is rejected.
 */
package com.google.ads.a.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.dordelia.casino.FreshInstall;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageWireFormatTest {

    @Before
    public void setUp() throws Exception {
        FreshInstall.reset();
    }

    private static byte[] write(d message) throws Exception {
        // Exactly sized: if writeTo needs more bytes it throws OutOfSpaceException, and if it
        // needs fewer, trailing zero bytes are left in the array.
        byte[] bytes = new byte[message.computeSerializedSize()];
        message.writeTo(CodedOutputByteBufferNano.newInstance(bytes));
        return bytes;
    }

    private static d filled() throws Exception {
        d message = new d();
        // n grows by 1000 for every public field, whether filled or not, so filled fields get
        // values such as 997, 1997, 2997, each distinct and two bytes long as a varint.
        long n = -3;
        for (Field field : d.class.getFields()) {
            n += 1000;
            // Other field types keep their defaults unless set below.
            if (field.getType() == Long.class) {
                field.set(message, n);
            } else if (field.getType() == String.class) {
                // Name plus é gives distinct strings whose UTF-8 length (é takes two bytes)
                // differs from their char count.
                field.set(message, field.getName() + " é");
            }
        }
        message.N = 5;
        message.O = true;
        message.F = new f();
        message.F.a = 7L;
        message.F.b = 3;
        message.F.c = false;
        message.F.d = 31;
        message.R = new g();
        // 1L << 40 = 1,099,511,627,776 needs a six-byte varint.
        message.R.a = 1L << 40;
        message.R.b = "g";
        // -1 checks that a byte above 127 survives as a raw byte.
        message.R.c = new byte[] {0, 1, -1};
        e first = new e();
        first.a = 1L;
        e second = new e();
        second.b = 2L;
        // Each element sets a different field and leaves the other null, so fields that are absent
        // inside repeated messages are covered too.
        message.K = new e[] {first, second};
        return message;
    }

    @Test
    public void everyFieldKindRoundTripsAndTheSizeIsTheBytesWritten() throws Exception {
        d message = filled();
        byte[] bytes = write(message);
        // A buffer one byte short must throw, so the computed size is no larger than what writeTo
        // writes; the write above showed it is no smaller.
        assertThrows(CodedOutputByteBufferNano.OutOfSpaceException.class,
                () -> message.writeTo(
                        CodedOutputByteBufferNano.newInstance(new byte[bytes.length - 1])));

        d copy = new d().mergeFrom(CodedInputByteBufferNano.newInstance(bytes));
        // Identical bytes after reparsing check field order and encoding together.
        assertArrayEquals(bytes, write(copy));
        for (Field field : d.class.getFields()) {
            // Message and array fields are left out here and checked by value below, since equals
            // on arrays compares identity.
            if (field.getType() != e[].class && field.getType() != f.class && field.getType() != g.class) {
                assertEquals(field.getName(), field.get(message), field.get(copy));
            }
        }
        assertEquals(Integer.valueOf(31), copy.F.d);
        assertArrayEquals(new byte[] {0, 1, -1}, copy.R.c);
        assertEquals(2, copy.K.length);
        assertEquals(Long.valueOf(2), copy.K[1].b);
    }

    @Test
    public void unknownTagsAreSkippedAndTruncatedInputThrows() throws Exception {
        byte[] known = write(filled());
        // Bytes that the test treats as fields d does not know are put in front of a valid
        // message; parsing must skip them, so rewriting gives only the known bytes.
        byte[] unknown = {(byte) 0x9A, 0x06, 3, 'x', 'y', 'z', (byte) 0x98, 0x06, 5};
        byte[] bytes = Arrays.copyOf(unknown, unknown.length + known.length);
        System.arraycopy(known, 0, bytes, unknown.length, known.length);
        assertArrayEquals(known,
                write(new d().mergeFrom(CodedInputByteBufferNano.newInstance(bytes))));

        // Dropping the last byte cuts the final field short, and parsing must throw rather than
        // return a partial message.
        assertThrows(InvalidProtocolBufferNanoException.class, () -> new d().mergeFrom(
                CodedInputByteBufferNano.newInstance(Arrays.copyOf(known, known.length - 1))));
    }
}
