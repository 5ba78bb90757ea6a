// Stand-in for the in-app billing library's record of a completed purchase.
package com.anjlab.android.iab.v3;

/**
 * Unlike the library's record, this one carries no purchase data.
 */
public class TransactionDetails {

    TransactionDetails() {
    }
}
