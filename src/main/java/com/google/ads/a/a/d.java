/*
 * Holds a wide protobuf nano message: mostly optional 64-bit integers and strings, plus an int N
 * kept only in 0 to 6, a boolean O, a nested f as F (field 38), a repeated list of e as K (field
 * 43) and a nested g as R (field 201). Scalars are boxed so that null means not set. clear nulls
 * every field and gives K an empty array; mergeFrom sets only the fields whose tags arrive;
 * writeTo and computeSerializedSize skip nulls. The three methods must agree on each field's
 * number and value kind, or the computed size will not match what is written and values will parse
 * into the wrong field.
 */
package com.google.ads.a.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Every tag below is field number × 8 + wire type, and it must match the number used in writeTo
 * and computeSerializedSize. Field names do not follow field order: 21 is L, 24 is M, 25 is Q,
 * 26 is N, 28 is O, 30 is P and 201 is R.
 */
public final class d extends MessageNano {
    /**
     * a and b are string fields 1 and 2 (tags 10 and 18).
     */
    public String a;
    public String b;
    /**
     * c through l are int64 fields 3 to 12, read from varint tags 24 to 96 in steps of 8.
     */
    public Long c;
    public Long d;
    public Long e_2;
    public Long f;
    public Long g;
    public Long h;
    public Long i;
    public Long j;
    public Long k;
    public Long l;
    /**
     * m is string field 13 (tag 106), the only length-delimited field between 3 and 20.
     */
    public String m;
    /**
     * n through t are int64 fields 14 to 20 (tags 112 to 160).
     */
    public Long n;
    public Long o;
    public Long p;
    public Long q;
    public Long r;
    public Long s;
    public Long t;
    /**
     * L is int64 field 21 (tag 168), numbered between t and u.
     */
    public Long L;
    /**
     * u and v are int64 fields 22 and 23 (tags 176 and 184).
     */
    public Long u;
    public Long v;
    /**
     * M is string field 24 (tag 194, which is 24 × 8 + 2).
     */
    public String M;
    /**
     * Q is int64 field 25 (tag 200).
     */
    public Long Q;
    /**
     * N is int32 field 26 (tag 208); mergeFrom only stores values 0 to 6.
     */
    public Integer N;
    /**
     * w is string field 27 (tag 218).
     */
    public String w;
    /**
     * O is bool field 28 (tag 224); null means absent, which is distinct from false.
     */
    public Boolean O;
    /**
     * x and P are string fields 29 and 30 (tags 234 and 242).
     */
    public String x;
    public String P;
    /**
     * y, z and A are int64 fields 31 to 33 (tags 248 to 264).
     */
    public Long y;
    public Long z;
    public Long A;
    /**
     * B is string field 34 (tag 274).
     */
    public String B;
    /**
     * C, D and E are int64 fields 35 to 37 (tags 280 to 296).
     */
    public Long C;
    public Long D;
    public Long E;
    /**
     * F is a nested f, field 38 (tag 306); a repeat on the wire merges into the same object.
     */
    public f F;
    /**
     * G through J are int64 fields 39 to 42 (tags 312 to 336).
     */
    public Long G;
    public Long H;
    public Long I;
    public Long J;
    /**
     * K holds repeated field 43 (tag 346); clear sets it to e.emptyArray(), not null, and
     * mergeFrom appends to it.
     */
    public e[] K;
    /**
     * R is a nested g, field 201 (tag 1610), the highest field number here.
     */
    public g R;

    public d() {
        clear();
    }

    /**
     * Resets to the not-set state: every field is null except K, which gets the shared empty array
     * so that a later merge starts from zero elements.
     */
    public d clear() {
        this.a = null;
        this.b = null;
        this.c = null;
        this.d = null;
        this.e_2 = null;
        this.f = null;
        this.g = null;
        this.h = null;
        this.i = null;
        this.j = null;
        this.k = null;
        this.l = null;
        this.m = null;
        this.n = null;
        this.o = null;
        this.p = null;
        this.q = null;
        this.r = null;
        this.s = null;
        this.t = null;
        this.u = null;
        this.v = null;
        this.w = null;
        this.x = null;
        this.y = null;
        this.z = null;
        this.A = null;
        this.B = null;
        this.C = null;
        this.D = null;
        this.E = null;
        this.F = null;
        this.G = null;
        this.H = null;
        this.I = null;
        this.J = null;
        this.K = e.emptyArray();
        this.L = null;
        this.M = null;
        this.N = null;
        this.O = null;
        this.P = null;
        this.Q = null;
        this.R = null;
        // cachedSize -1 marks any stored size as stale after the reset.
        this.cachedSize = -1;
        return this;
    }

    /**
     * Reads tag by tag until readTag returns 0 at end of input. A scalar seen twice keeps its last
     * value, F and R merge into existing objects, and K entries are appended to those already
     * present.
     */
    public d mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.a = input.readString();
                    break;
                case 18:
                    this.b = input.readString();
                    break;
                // Tag 24 is 3 × 8 + 0, meaning field 3 as a varint; the long from readInt64 is
                // autoboxed into c.
                case 24:
                    this.c = input.readInt64();
                    break;
                case 32:
                    this.d = input.readInt64();
                    break;
                case 40:
                    this.e_2 = input.readInt64();
                    break;
                case 48:
                    this.f = input.readInt64();
                    break;
                case 56:
                    this.g = input.readInt64();
                    break;
                case 64:
                    this.h = input.readInt64();
                    break;
                case 72:
                    this.i = input.readInt64();
                    break;
                case 80:
                    this.j = input.readInt64();
                    break;
                case 88:
                    this.k = input.readInt64();
                    break;
                case 96:
                    this.l = input.readInt64();
                    break;
                // Tag 106 is 13 × 8 + 2, so m is read as a length-delimited string.
                case 106:
                    this.m = input.readString();
                    break;
                case 112:
                    this.n = input.readInt64();
                    break;
                case 120:
                    this.o = input.readInt64();
                    break;
                // Tags from 128 on take two bytes as varints on the wire, but readTag returns the
                // decoded number, so the cases compare as plain ints.
                case 128:
                    this.p = input.readInt64();
                    break;
                case 136:
                    this.q = input.readInt64();
                    break;
                case 144:
                    this.r = input.readInt64();
                    break;
                case 152:
                    this.s = input.readInt64();
                    break;
                case 160:
                    this.t = input.readInt64();
                    break;
                case 168:
                    this.L = input.readInt64();
                    break;
                case 176:
                    this.u = input.readInt64();
                    break;
                case 184:
                    this.v = input.readInt64();
                    break;
                case 194:
                    this.M = input.readString();
                    break;
                case 200:
                    this.Q = input.readInt64();
                    break;
                case 208:
                    int value = input.readInt32();
                    // Values outside 0 to 6 are read and dropped; for example, 9 falls to the
                    // default case and N keeps its previous value, which is null after clear.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            this.N = Integer.valueOf(value);
                            break;
                        default:
                            break;
                    }
                    break;
                case 218:
                    this.w = input.readString();
                    break;
                case 224:
                    this.O = Boolean.valueOf(input.readBool());
                    break;
                case 234:
                    this.x = input.readString();
                    break;
                case 242:
                    this.P = input.readString();
                    break;
                case 248:
                    this.y = input.readInt64();
                    break;
                case 256:
                    this.z = input.readInt64();
                    break;
                case 264:
                    this.A = input.readInt64();
                    break;
                case 274:
                    this.B = input.readString();
                    break;
                case 280:
                    this.C = input.readInt64();
                    break;
                case 288:
                    this.D = input.readInt64();
                    break;
                case 296:
                    this.E = input.readInt64();
                    break;
                case 306:
                    // F is created only if absent, so readMessage merges a repeated field 38 into
                    // the same object instead of replacing it.
                    if (this.F == null) {
                        this.F = new f();
                    }
                    input.readMessage(this.F);
                    break;
                case 312:
                    this.G = input.readInt64();
                    break;
                case 320:
                    this.H = input.readInt64();
                    break;
                case 328:
                    this.I = input.readInt64();
                    break;
                case 336:
                    this.J = input.readInt64();
                    break;
                case 346:
                    // Counts how many field-43 entries arrive back to back, this one included; for
                    // example, with 2 elements already in K and 3 arriving, arrayLength is 3 and
                    // newArray gets 5 slots.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 346);
                    // i starts at the old length so that new elements go after the kept ones.
                    int i = this.K == null ? 0 : this.K.length;
                    e[] newArray = new e[(arrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(this.K, 0, newArray, 0, i);
                    }
                    // Every slot but the last is read and then followed by readTag, which consumes
                    // the next tag 346; in the example, slots 2 and 3 are read this way.
                    while (i < newArray.length - 1) {
                        newArray[i] = new e();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    // The last slot is read without consuming a tag, so the loop's own readTag
                    // sees whatever follows; in the example this is slot 4.
                    newArray[i] = new e();
                    input.readMessage(newArray[i]);
                    this.K = newArray;
                    break;
                // Tag 1610 is 201 × 8 + 2; R is created if absent and then merged into.
                case 1610:
                    if (this.R == null) {
                        this.R = new g();
                    }
                    input.readMessage(this.R);
                    break;
                default:
                    // Tags that match no case, including a known field number sent with a
                    // different wire type (field 3 as tag 26, say), are passed to
                    // parseUnknownField and not stored.
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
            }
        }
    }

    /**
     * Writes fields in ascending number order and skips nulls. Strings use writeString, longs
     * writeInt64, the int N writeInt32 and the boolean O writeBool.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Field 1 is written whenever a is non-null, so an empty string is still written, unlike
        // the empty a that b_2 skips.
        if (this.a != null) {
            output.writeString(1, this.a);
        }
        if (this.b != null) {
            output.writeString(2, this.b);
        }
        if (this.c != null) {
            // Values are written as int64 varints, so a negative long takes ten bytes.
            output.writeInt64(3, this.c.longValue());
        }
        if (this.d != null) {
            output.writeInt64(4, this.d.longValue());
        }
        if (this.e_2 != null) {
            output.writeInt64(5, this.e_2.longValue());
        }
        if (this.f != null) {
            output.writeInt64(6, this.f.longValue());
        }
        if (this.g != null) {
            output.writeInt64(7, this.g.longValue());
        }
        if (this.h != null) {
            output.writeInt64(8, this.h.longValue());
        }
        if (this.i != null) {
            output.writeInt64(9, this.i.longValue());
        }
        if (this.j != null) {
            output.writeInt64(10, this.j.longValue());
        }
        if (this.k != null) {
            output.writeInt64(11, this.k.longValue());
        }
        if (this.l != null) {
            output.writeInt64(12, this.l.longValue());
        }
        if (this.m != null) {
            output.writeString(13, this.m);
        }
        if (this.n != null) {
            output.writeInt64(14, this.n.longValue());
        }
        if (this.o != null) {
            output.writeInt64(15, this.o.longValue());
        }
        if (this.p != null) {
            output.writeInt64(16, this.p.longValue());
        }
        if (this.q != null) {
            output.writeInt64(17, this.q.longValue());
        }
        if (this.r != null) {
            output.writeInt64(18, this.r.longValue());
        }
        if (this.s != null) {
            output.writeInt64(19, this.s.longValue());
        }
        if (this.t != null) {
            output.writeInt64(20, this.t.longValue());
        }
        // L goes out under 21, between t and u, matching tag 168 in mergeFrom.
        if (this.L != null) {
            output.writeInt64(21, this.L.longValue());
        }
        if (this.u != null) {
            output.writeInt64(22, this.u.longValue());
        }
        if (this.v != null) {
            output.writeInt64(23, this.v.longValue());
        }
        if (this.M != null) {
            output.writeString(24, this.M);
        }
        if (this.Q != null) {
            output.writeInt64(25, this.Q.longValue());
        }
        // N is written as int32 as it stands, so a value set directly, not only one in 0 to 6 from
        // parsing, goes out unchanged.
        if (this.N != null) {
            output.writeInt32(26, this.N.intValue());
        }
        if (this.w != null) {
            output.writeString(27, this.w);
        }
        if (this.O != null) {
            output.writeBool(28, this.O.booleanValue());
        }
        if (this.x != null) {
            output.writeString(29, this.x);
        }
        if (this.P != null) {
            output.writeString(30, this.P);
        }
        if (this.y != null) {
            output.writeInt64(31, this.y.longValue());
        }
        if (this.z != null) {
            output.writeInt64(32, this.z.longValue());
        }
        if (this.A != null) {
            output.writeInt64(33, this.A.longValue());
        }
        if (this.B != null) {
            output.writeString(34, this.B);
        }
        if (this.C != null) {
            output.writeInt64(35, this.C.longValue());
        }
        if (this.D != null) {
            output.writeInt64(36, this.D.longValue());
        }
        if (this.E != null) {
            output.writeInt64(37, this.E.longValue());
        }
        // F is written as a nested message under field 38, with a length prefix taken from its own
        // serialized size.
        if (this.F != null) {
            output.writeMessage(38, this.F);
        }
        if (this.G != null) {
            output.writeInt64(39, this.G.longValue());
        }
        if (this.H != null) {
            output.writeInt64(40, this.H.longValue());
        }
        if (this.I != null) {
            output.writeInt64(41, this.I.longValue());
        }
        if (this.J != null) {
            output.writeInt64(42, this.J.longValue());
        }
        // Each non-null element becomes its own field-43 entry in array order; null slots are
        // skipped, and an empty K writes nothing.
        if (this.K != null && this.K.length > 0) {
            for (int i = 0; i < this.K.length; i++) {
                e element = this.K[i];
                if (element != null) {
                    output.writeMessage(43, element);
                }
            }
        }
        // R is written under field number 201, not 44, matching tag 1610 in mergeFrom.
        if (this.R != null) {
            output.writeMessage(201, this.R);
        }
        super.writeTo(output);
    }

    /**
     * Counts the same fields, under the same numbers and value kinds, as writeTo writes: each
     * compute*Size call matches the write* call for the same field.
     */
    @Override
    protected int computeSerializedSize() {
        int i;
        // Starts from the base class size and adds one term per non-null field.
        int size = super.computeSerializedSize();
        if (this.a != null) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.a);
        }
        if (this.b != null) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.b);
        }
        if (this.c != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(3, this.c.longValue());
        }
        if (this.d != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(4, this.d.longValue());
        }
        if (this.e_2 != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(5, this.e_2.longValue());
        }
        if (this.f != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(6, this.f.longValue());
        }
        if (this.g != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(7, this.g.longValue());
        }
        if (this.h != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(8, this.h.longValue());
        }
        if (this.i != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(9, this.i.longValue());
        }
        if (this.j != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(10, this.j.longValue());
        }
        if (this.k != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(11, this.k.longValue());
        }
        if (this.l != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(12, this.l.longValue());
        }
        if (this.m != null) {
            size += CodedOutputByteBufferNano.computeStringSize(13, this.m);
        }
        if (this.n != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(14, this.n.longValue());
        }
        if (this.o != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(15, this.o.longValue());
        }
        if (this.p != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(16, this.p.longValue());
        }
        if (this.q != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(17, this.q.longValue());
        }
        if (this.r != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(18, this.r.longValue());
        }
        if (this.s != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(19, this.s.longValue());
        }
        if (this.t != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(20, this.t.longValue());
        }
        if (this.L != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(21, this.L.longValue());
        }
        if (this.u != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(22, this.u.longValue());
        }
        if (this.v != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(23, this.v.longValue());
        }
        if (this.M != null) {
            size += CodedOutputByteBufferNano.computeStringSize(24, this.M);
        }
        if (this.Q != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(25, this.Q.longValue());
        }
        if (this.N != null) {
            // N is sized as int32 to match writeInt32 for field 26; a negative N would count as a
            // ten-byte varint.
            size += CodedOutputByteBufferNano.computeInt32Size(26, this.N.intValue());
        }
        if (this.w != null) {
            size += CodedOutputByteBufferNano.computeStringSize(27, this.w);
        }
        if (this.O != null) {
            size += CodedOutputByteBufferNano.computeBoolSize(28, this.O.booleanValue());
        }
        if (this.x != null) {
            size += CodedOutputByteBufferNano.computeStringSize(29, this.x);
        }
        if (this.P != null) {
            size += CodedOutputByteBufferNano.computeStringSize(30, this.P);
        }
        if (this.y != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(31, this.y.longValue());
        }
        if (this.z != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(32, this.z.longValue());
        }
        if (this.A != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(33, this.A.longValue());
        }
        if (this.B != null) {
            size += CodedOutputByteBufferNano.computeStringSize(34, this.B);
        }
        if (this.C != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(35, this.C.longValue());
        }
        if (this.D != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(36, this.D.longValue());
        }
        if (this.E != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(37, this.E.longValue());
        }
        if (this.F != null) {
            // F's term covers its tag, its length prefix and its own computed size, so F's fields
            // are counted too.
            size += CodedOutputByteBufferNano.computeMessageSize(38, this.F);
        }
        if (this.G != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(39, this.G.longValue());
        }
        if (this.H != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(40, this.H.longValue());
        }
        if (this.I != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(41, this.I.longValue());
        }
        if (this.J != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(42, this.J.longValue());
        }
        // Null elements are skipped here as in writeTo, so the count matches what is written.
        if (this.K != null && this.K.length > 0) {
            for (i = 0; i < this.K.length; i++) {
                e element = this.K[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(43, element);
                }
            }
        }
        // R's term is added in the return expression, last as in writeTo.
        return this.R != null
                ? size + CodedOutputByteBufferNano.computeMessageSize(201, this.R) : size;
    }
}
