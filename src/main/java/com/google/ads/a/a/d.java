package com.google.ads.a.a;

import com.google.android.gms.internal.abr;
import com.google.android.gms.internal.abs;
import com.google.android.gms.internal.abt;
import com.google.android.gms.internal.abz;
import com.google.android.gms.internal.aca;
import com.google.android.gms.internal.acd;

import java.io.UnsupportedEncodingException;

/**
 * Every tag below is field number × 8 + wire type, and it must match the number used in a(abs) and
 * b(). Field names do not follow field order: 21 is L, 24 is M, 25 is Q, 26 is N, 28 is O, 30 is P
 * and 201 is R.
 */
public final class d extends aca {
    public String a;
    public String b;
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
    public String m;
    public Long n;
    public Long o;
    public Long p;
    public Long q;
    public Long r;
    public Long s;
    public Long t;
    public Long L;
    public Long u;
    public Long v;
    public String M;
    public Long Q;
    public Integer N;
    public String w;
    public Boolean O;
    public String x;
    public String P;
    public Long y;
    public Long z;
    public Long A;
    public String B;
    public Long C;
    public Long D;
    public Long E;
    public f F;
    public Long G;
    public Long H;
    public Long I;
    public Long J;
    public e[] K;
    public g R;

    public d() {
        a();
    }

    /**
     * Resets every field to null. K becomes the shared zero-length array from e.a(), so the array
     * is never null after reset.
     */
    public d a() {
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
        this.K = e.a();
        this.L = null;
        this.M = null;
        this.N = null;
        this.O = null;
        this.P = null;
        this.Q = null;
        this.R = null;
        this.S = -1;
        return this;
    }

    /**
     * Reads tags until tag 0 ends the message. A field seen twice keeps its last value, except F,
     * R and K, which merge or append.
     */
    public d a(abr input) throws abz, UnsupportedEncodingException {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                // 10 = 1 × 8 + 2, a string for field 1. 24 = 3 × 8 + 0, a varint for field 3. Each
                // step of 8 is the next field number.
                case 10:
                    this.a = input.h();
                    break;
                case 18:
                    this.b = input.h();
                    break;
                case 24:
                    this.c = input.e();
                    break;
                case 32:
                    this.d = input.e();
                    break;
                case 40:
                    this.e_2 = input.e();
                    break;
                case 48:
                    this.f = input.e();
                    break;
                case 56:
                    this.g = input.e();
                    break;
                case 64:
                    this.h = input.e();
                    break;
                case 72:
                    this.i = input.e();
                    break;
                case 80:
                    this.j = input.e();
                    break;
                case 88:
                    this.k = input.e();
                    break;
                case 96:
                    this.l = input.e();
                    break;
                case 106:
                    this.m = input.h();
                    break;
                case 112:
                    this.n = input.e();
                    break;
                case 120:
                    this.o = input.e();
                    break;
                case 128:
                    this.p = input.e();
                    break;
                case 136:
                    this.q = input.e();
                    break;
                case 144:
                    this.r = input.e();
                    break;
                case 152:
                    this.s = input.e();
                    break;
                case 160:
                    this.t = input.e();
                    break;
                // 168 = 21 × 8 + 0, stored in L, not in the field after t.
                case 168:
                    this.L = input.e();
                    break;
                case 176:
                    this.u = input.e();
                    break;
                case 184:
                    this.v = input.e();
                    break;
                case 194:
                    this.M = input.h();
                    break;
                case 200:
                    this.Q = input.e();
                    break;
                // 208 = 26 × 8 + 0. Only values 0 to 6 are stored. Any other value is skipped and
                // leaves N as it was, not reset to null.
                case 208:
                    int value = input.f();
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
                    this.w = input.h();
                    break;
                case 224:
                    // 224 = 28 × 8 + 0, read as a boolean into O.
                    this.O = Boolean.valueOf(input.g());
                    break;
                case 234:
                    this.x = input.h();
                    break;
                case 242:
                    this.P = input.h();
                    break;
                case 248:
                    this.y = input.e();
                    break;
                case 256:
                    this.z = input.e();
                    break;
                case 264:
                    this.A = input.e();
                    break;
                case 274:
                    this.B = input.h();
                    break;
                case 280:
                    this.C = input.e();
                    break;
                case 288:
                    this.D = input.e();
                    break;
                case 296:
                    this.E = input.e();
                    break;
                // 306 = 38 × 8 + 2. An existing F is reused, so a repeated field 38 merges into
                // the same object instead of replacing it.
                case 306:
                    if (this.F == null) {
                        this.F = new f();
                    }
                    input.a(this.F);
                    break;
                case 312:
                    this.G = input.e();
                    break;
                case 320:
                    this.H = input.e();
                    break;
                case 328:
                    this.I = input.e();
                    break;
                case 336:
                    this.J = input.e();
                    break;
                // 346 = 43 × 8 + 2, the repeated field 43. New elements are appended after those
                // already in K. For example, 2 existing plus arrayLength 3 gives an array of 5,
                // with slots 2 to 4 filled here.
                case 346:
                    int arrayLength = acd.b(input, 346);
                    int i = this.K == null ? 0 : this.K.length;
                    e[] newArray = new e[(arrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(this.K, 0, newArray, 0, i);
                    }
                    // Every element but the last is followed by reading the next tag, which
                    // belongs to the following element.
                    while (i < newArray.length - 1) {
                        newArray[i] = new e();
                        input.a(newArray[i]);
                        input.a();
                        i++;
                    }
                    // The last element is read without taking a tag, because the outer loop reads
                    // the next one.
                    newArray[i] = new e();
                    input.a(newArray[i]);
                    this.K = newArray;
                    break;
                // 1610 = 201 × 8 + 2, the message field R.
                case 1610:
                    if (this.R == null) {
                        this.R = new g();
                    }
                    input.a(this.R);
                    break;
                default:
                    if (!acd.a(input, tag)) return this;
            }
        }
    }

    /**
     * Writes fields in ascending number order and skips nulls. Strings use output.a, longs use
     * output.b, and the int N and the boolean O use the a overloads.
     */
    @Override
    public void a(abs output) throws abt {
        if (this.a != null) {
            output.a(1, this.a);
        }
        if (this.b != null) {
            output.a(2, this.b);
        }
        if (this.c != null) {
            output.b(3, this.c.longValue());
        }
        if (this.d != null) {
            output.b(4, this.d.longValue());
        }
        if (this.e_2 != null) {
            output.b(5, this.e_2.longValue());
        }
        if (this.f != null) {
            output.b(6, this.f.longValue());
        }
        if (this.g != null) {
            output.b(7, this.g.longValue());
        }
        if (this.h != null) {
            output.b(8, this.h.longValue());
        }
        if (this.i != null) {
            output.b(9, this.i.longValue());
        }
        if (this.j != null) {
            output.b(10, this.j.longValue());
        }
        if (this.k != null) {
            output.b(11, this.k.longValue());
        }
        if (this.l != null) {
            output.b(12, this.l.longValue());
        }
        if (this.m != null) {
            output.a(13, this.m);
        }
        if (this.n != null) {
            output.b(14, this.n.longValue());
        }
        if (this.o != null) {
            output.b(15, this.o.longValue());
        }
        if (this.p != null) {
            output.b(16, this.p.longValue());
        }
        if (this.q != null) {
            output.b(17, this.q.longValue());
        }
        if (this.r != null) {
            output.b(18, this.r.longValue());
        }
        if (this.s != null) {
            output.b(19, this.s.longValue());
        }
        if (this.t != null) {
            output.b(20, this.t.longValue());
        }
        if (this.L != null) {
            output.b(21, this.L.longValue());
        }
        if (this.u != null) {
            output.b(22, this.u.longValue());
        }
        if (this.v != null) {
            output.b(23, this.v.longValue());
        }
        if (this.M != null) {
            output.a(24, this.M);
        }
        if (this.Q != null) {
            output.b(25, this.Q.longValue());
        }
        if (this.N != null) {
            output.a(26, this.N.intValue());
        }
        if (this.w != null) {
            output.a(27, this.w);
        }
        if (this.O != null) {
            output.a(28, this.O.booleanValue());
        }
        if (this.x != null) {
            output.a(29, this.x);
        }
        if (this.P != null) {
            output.a(30, this.P);
        }
        if (this.y != null) {
            output.b(31, this.y.longValue());
        }
        if (this.z != null) {
            output.b(32, this.z.longValue());
        }
        if (this.A != null) {
            output.b(33, this.A.longValue());
        }
        if (this.B != null) {
            output.a(34, this.B);
        }
        if (this.C != null) {
            output.b(35, this.C.longValue());
        }
        if (this.D != null) {
            output.b(36, this.D.longValue());
        }
        if (this.E != null) {
            output.b(37, this.E.longValue());
        }
        if (this.F != null) {
            output.a(38, this.F);
        }
        if (this.G != null) {
            output.b(39, this.G.longValue());
        }
        if (this.H != null) {
            output.b(40, this.H.longValue());
        }
        if (this.I != null) {
            output.b(41, this.I.longValue());
        }
        if (this.J != null) {
            output.b(42, this.J.longValue());
        }
        // Each non-null element of K is written as its own field 43. Null slots are skipped, and
        // an empty array writes nothing.
        if (this.K != null && this.K.length > 0) {
            for (int i = 0; i < this.K.length; i++) {
                e element = this.K[i];
                if (element != null) {
                    output.a(43, element);
                }
            }
        }
        if (this.R != null) {
            output.a(201, this.R);
        }
        // The base class output always comes after field 201.
        super.a(output);
    }

    /**
     * Counts the same fields, under the same numbers and value kinds, as a(abs) writes. Longs use
     * abs.d, strings, ints and booleans use abs.b, and messages use abs.c.
     */
    @Override
    protected int b() {
        int i;
        int size = super.b();
        if (this.a != null) {
            size += abs.b(1, this.a);
        }
        if (this.b != null) {
            size += abs.b(2, this.b);
        }
        if (this.c != null) {
            size += abs.d(3, this.c.longValue());
        }
        if (this.d != null) {
            size += abs.d(4, this.d.longValue());
        }
        if (this.e_2 != null) {
            size += abs.d(5, this.e_2.longValue());
        }
        if (this.f != null) {
            size += abs.d(6, this.f.longValue());
        }
        if (this.g != null) {
            size += abs.d(7, this.g.longValue());
        }
        if (this.h != null) {
            size += abs.d(8, this.h.longValue());
        }
        if (this.i != null) {
            size += abs.d(9, this.i.longValue());
        }
        if (this.j != null) {
            size += abs.d(10, this.j.longValue());
        }
        if (this.k != null) {
            size += abs.d(11, this.k.longValue());
        }
        if (this.l != null) {
            size += abs.d(12, this.l.longValue());
        }
        if (this.m != null) {
            size += abs.b(13, this.m);
        }
        if (this.n != null) {
            size += abs.d(14, this.n.longValue());
        }
        if (this.o != null) {
            size += abs.d(15, this.o.longValue());
        }
        if (this.p != null) {
            size += abs.d(16, this.p.longValue());
        }
        if (this.q != null) {
            size += abs.d(17, this.q.longValue());
        }
        if (this.r != null) {
            size += abs.d(18, this.r.longValue());
        }
        if (this.s != null) {
            size += abs.d(19, this.s.longValue());
        }
        if (this.t != null) {
            size += abs.d(20, this.t.longValue());
        }
        if (this.L != null) {
            size += abs.d(21, this.L.longValue());
        }
        if (this.u != null) {
            size += abs.d(22, this.u.longValue());
        }
        if (this.v != null) {
            size += abs.d(23, this.v.longValue());
        }
        if (this.M != null) {
            size += abs.b(24, this.M);
        }
        if (this.Q != null) {
            size += abs.d(25, this.Q.longValue());
        }
        if (this.N != null) {
            size += abs.b(26, this.N.intValue());
        }
        if (this.w != null) {
            size += abs.b(27, this.w);
        }
        if (this.O != null) {
            size += abs.b(28, this.O.booleanValue());
        }
        if (this.x != null) {
            size += abs.b(29, this.x);
        }
        if (this.P != null) {
            size += abs.b(30, this.P);
        }
        if (this.y != null) {
            size += abs.d(31, this.y.longValue());
        }
        if (this.z != null) {
            size += abs.d(32, this.z.longValue());
        }
        if (this.A != null) {
            size += abs.d(33, this.A.longValue());
        }
        if (this.B != null) {
            size += abs.b(34, this.B);
        }
        if (this.C != null) {
            size += abs.d(35, this.C.longValue());
        }
        if (this.D != null) {
            size += abs.d(36, this.D.longValue());
        }
        if (this.E != null) {
            size += abs.d(37, this.E.longValue());
        }
        if (this.F != null) {
            size += abs.c(38, this.F);
        }
        if (this.G != null) {
            size += abs.d(39, this.G.longValue());
        }
        if (this.H != null) {
            size += abs.d(40, this.H.longValue());
        }
        if (this.I != null) {
            size += abs.d(41, this.I.longValue());
        }
        if (this.J != null) {
            size += abs.d(42, this.J.longValue());
        }
        // Null elements are skipped here as in a(abs), so the count matches what is written.
        if (this.K != null && this.K.length > 0) {
            for (i = 0; i < this.K.length; i++) {
                e element = this.K[i];
                if (element != null) {
                    size += abs.c(43, element);
                }
            }
        }
        return this.R != null ? size + abs.c(201, this.R) : size;
    }

    /**
     * Generic entry point; it parses into this instance.
     */
    @Override
    public aca b(abr input) throws abz, UnsupportedEncodingException {
        return a(input);
    }
}
