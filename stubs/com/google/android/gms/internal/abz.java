// Stand-in for the protocol-buffer (nano) parse exception: thrown when the input is truncated or
// malformed. It is the protobuf-javanano InvalidProtocolBufferNanoException (a checked IOException).
package com.google.android.gms.internal;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

import java.io.IOException;

public class abz extends InvalidProtocolBufferNanoException {

    public abz(String message) {
        super(message);
    }

    static abz of(IOException cause) {
        if (cause instanceof abz) {
            return (abz) cause;
        }
        abz e = new abz(cause.getMessage());
        e.initCause(cause);
        return e;
    }
}
