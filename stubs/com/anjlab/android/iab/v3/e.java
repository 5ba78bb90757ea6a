// Stand-in for the in-app billing library's handler interface, called on the main looper.
package com.anjlab.android.iab.v3;

public interface e {

    /** A product was purchased. */
    void a(String productId, TransactionDetails details);

    /** Purchase history restored. */
    void a();

    /** A billing call failed with errorCode (error may be null). */
    void a(int errorCode, Throwable error);

    /** The billing processor is initialized. */
    void b();
}
