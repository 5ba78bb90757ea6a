// Stand-in for the protocol-buffer (nano) wire-format helpers, handing on to protobuf-javanano's
// WireFormatNano: a skips an unknown field, b counts a repeated field's elements ahead.
package com.google.android.gms.internal;

import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class acd {

    private acd() {
    }

    /** Skips the field of tag; false when tag ends a group (parsing stops). */
    public static boolean a(abr input, int tag) throws abz {
        try {
            return WireFormatNano.parseUnknownField(input.in, tag);
        } catch (IOException e) {
            throw abz.of(e);
        }
    }

    /**
     * How many fields of tag follow in a row, starting with the one whose tag was just read; the
     * input position is left where it was.
     */
    public static int b(abr input, int tag) throws abz {
        try {
            return WireFormatNano.getRepeatedFieldArrayLength(input.in, tag);
        } catch (IOException e) {
            throw abz.of(e);
        }
    }
}
