// Stand-in for the protocol-buffer (nano) writer's exception: thrown when the output buffer has no
// room left for what is written.
package com.google.android.gms.internal;

import java.io.IOException;

public class abt extends IOException {

    public abt(String message) {
        super(message);
    }

    static abt of(IOException cause) {
        abt e = new abt(cause.getMessage());
        e.initCause(cause);
        return e;
    }
}
