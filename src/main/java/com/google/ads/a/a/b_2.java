package com.google.ads.a.a;

import com.google.android.gms.internal.abr;
import com.google.android.gms.internal.abs;
import com.google.android.gms.internal.abt;
import com.google.android.gms.internal.abz;
import com.google.android.gms.internal.aca;
import com.google.android.gms.internal.acd;

import java.io.UnsupportedEncodingException;

/**
 * Message with one string field, number 1. Tag 10 = 1 × 8 + 2, a length-delimited field.
 */
public final class b_2 extends aca {
    public String a;

    public b_2() {
        a();
    }

    public b_2 a() {
        // Defaults to "" rather than null. An empty string is never written and adds no size, so
        // it reads back the same as unset.
        this.a = "";
        this.S = -1;
        return this;
    }

    public b_2 a(abr input) throws abz, UnsupportedEncodingException {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.a = input.h();
                    break;
                default:
                    // An unknown tag goes to acd.a; if that returns false, parsing stops with the
                    // fields read so far.
                    if (!acd.a(input, tag)) return this;
            }
        }
    }

    @Override
    public void a(abs output) throws abt {
        if (!this.a.equals("")) {
            output.a(1, this.a);
        }
        // Own fields are written first, then the base class output.
        super.a(output);
    }

    @Override
    protected int b() {
        int size = super.b();
        if (this.a.equals("")) return size;
        return size + abs.b(1, this.a);
    }

    @Override
    public aca b(abr input) throws abz, UnsupportedEncodingException {
        return a(input);
    }
}
