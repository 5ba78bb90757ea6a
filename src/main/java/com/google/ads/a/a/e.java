package com.google.ads.a.a;

import com.google.android.gms.internal.abr;
import com.google.android.gms.internal.abs;
import com.google.android.gms.internal.abt;
import com.google.android.gms.internal.aby;
import com.google.android.gms.internal.abz;
import com.google.android.gms.internal.aca;
import com.google.android.gms.internal.acd;

/**
 * Message with two varint fields: 8 = 1 × 8 + 0 and 16 = 2 × 8 + 0.
 */
public final class e extends aca {
    private static volatile e[] c = null;
    public Long a;
    public Long b;

    /**
     * Returns one shared zero-length array, built lazily under a lock on aby.a. The volatile field
     * and the second null check let later calls skip the lock; an empty array has no slots, so
     * sharing it is harmless.
     */
    public static e[] a() {
        if (c == null) {
            synchronized (aby.a) {
                if (c == null) {
                    c = new e[0];
                }
            }
        }
        return c;
    }

    public e() {
        c();
    }

    public e c() {
        this.a = null;
        this.b = null;
        this.S = -1;
        return this;
    }

    /**
     * Tag 0 ends parsing. A repeated field keeps its last value.
     */
    public e a(abr input) throws abz {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.a = Long.valueOf(input.e());
                    break;
                case 16:
                    this.b = Long.valueOf(input.e());
                    break;
                default:
                    if (!acd.a(input, tag)) return this;
            }
        }
    }

    @Override
    public void a(abs output) throws abt {
        if (this.a != null) {
            output.b(1, this.a.longValue());
        }
        if (this.b != null) {
            output.b(2, this.b.longValue());
        }
        super.a(output);
    }

    @Override
    protected int b() {
        int size = super.b();
        if (this.a != null) {
            size += abs.d(1, this.a.longValue());
        }
        return this.b != null ? size + abs.d(2, this.b.longValue()) : size;
    }

    @Override
    public aca b(abr input) throws abz {
        return a(input);
    }
}
