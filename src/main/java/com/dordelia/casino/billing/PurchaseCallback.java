/*
 * Receives purchase outcomes from PurchaseManager, which casts its activity to this type.
 */
package com.dordelia.casino.billing;

public interface PurchaseCallback {
    void onProductProcessed(String productId);

    void onBillingReady();

    void onPurchaseError(String errorMessage);
}
