package com.google.ads.a.a;

import com.google.android.gms.internal.abr;
import com.google.android.gms.internal.abs;
import com.google.android.gms.internal.abt;
import com.google.android.gms.internal.abz;
import com.google.android.gms.internal.aca;
import com.google.android.gms.internal.acd;

import java.io.UnsupportedEncodingException;

/**
 * Fields 1, 3 and 4; no field 2 is read or written. 26 = 3 × 8 + 2 and 34 = 4 × 8 + 2 are
 * length-delimited.
 */
public final class g extends aca {
    public Long a;
    public String b;
    public byte[] c;

    public g() {
        a();
    }

    public g a() {
        this.a = null;
        this.b = null;
        this.c = null;
        this.S = -1;
        return this;
    }

    public g a(abr input) throws abz, UnsupportedEncodingException {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.a = Long.valueOf(input.e());
                    break;
                case 26:
                    this.b = input.h();
                    break;
                case 34:
                    // Field 4 is kept as raw bytes, while field 3 is read as a string.
                    this.c = input.i();
                    break;
                default:
                    if (!acd.a(input, tag)) return this;
            }
        }
    }

    /**
     * Field numbers 3 and 4 here must stay in step with tags 26 and 34 in the parser and with b().
     */
    @Override
    public void a(abs output) throws abt {
        if (this.a != null) {
            output.b(1, this.a.longValue());
        }
        if (this.b != null) {
            output.a(3, this.b);
        }
        if (this.c != null) {
            output.a(4, this.c);
        }
        super.a(output);
    }

    @Override
    protected int b() {
        int size = super.b();
        if (this.a != null) {
            size += abs.d(1, this.a.longValue());
        }
        if (this.b != null) {
            size += abs.b(3, this.b);
        }
        return this.c != null ? size + abs.b(4, this.c) : size;
    }

    @Override
    public aca b(abr input) throws abz, UnsupportedEncodingException {
        return a(input);
    }
}
