package com.google.ads.a.a;

import com.google.android.gms.internal.abr;
import com.google.android.gms.internal.abs;
import com.google.android.gms.internal.abt;
import com.google.android.gms.internal.abz;
import com.google.android.gms.internal.aca;
import com.google.android.gms.internal.acd;

/**
 * Four varint fields, tags 8, 16, 24 and 32 for fields 1 to 4.
 */
public final class f extends aca {
    public Long a;
    public Integer b;
    public Boolean c;
    public Integer d;

    public f() {
        a();
    }

    public f a() {
        this.a = null;
        this.b = null;
        this.c = null;
        this.d = null;
        this.S = -1;
        return this;
    }

    public f a(abr input) throws abz {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.a = input.e();
                    break;
                case 16:
                    // Field 2 accepts 0 to 3. Other values are skipped and b keeps its previous
                    // value.
                    int value = input.f();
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
                case 24:
                    // Field 3 is read as a boolean.
                    this.c = Boolean.valueOf(input.g());
                    break;
                case 32:
                    // Field 4 accepts 1 to 31; 0 and values above 31 are skipped, leaving d
                    // unchanged.
                    int value2 = input.f();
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
                    if (!acd.a(input, tag)) return this;
            }
        }
    }

    /**
     * Writes only non-null fields, in order 1 to 4, then the base class output.
     */
    @Override
    public void a(abs output) throws abt {
        if (this.a != null) {
            output.b(1, this.a.longValue());
        }
        if (this.b != null) {
            output.a(2, this.b.intValue());
        }
        if (this.c != null) {
            output.a(3, this.c.booleanValue());
        }
        if (this.d != null) {
            output.a(4, this.d.intValue());
        }
        super.a(output);
    }

    /**
     * Must count the same fields as a(abs). Ints and booleans use abs.b, the long uses abs.d.
     */
    @Override
    protected int b() {
        int size = super.b();
        if (this.a != null) {
            size += abs.d(1, this.a.longValue());
        }
        if (this.b != null) {
            size += abs.b(2, this.b.intValue());
        }
        if (this.c != null) {
            size += abs.b(3, this.c.booleanValue());
        }
        return this.d != null ? size + abs.b(4, this.d.intValue()) : size;
    }

    @Override
    public aca b(abr input) throws abz {
        return a(input);
    }
}
