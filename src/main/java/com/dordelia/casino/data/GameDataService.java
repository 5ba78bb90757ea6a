/*
 * Runs a product-detail load on a background worker. startDownload stores the PurchaseManager in a
 * static field and starts this IntentService with its one action. onHandleIntent then runs on the
 * service's worker thread and calls loadSkuDetails on the stored manager. Each call replaces the
 * stored manager, so only the latest caller is notified.
 */
package com.dordelia.casino.data;

import android.app.IntentService;
import android.content.Intent;

import com.dordelia.casino.application.PokerApplication;
import com.dordelia.casino.billing.PurchaseManager;

public class GameDataService extends IntentService {
    private static final String ACTION_PRODUCT_SKU_DOWNLOAD = "com.dordelia.casino.data.action.PRODUCT_SKU_DETAILS_DOWNLOAD";
    private static PurchaseManager listener;

    public GameDataService() {
        super("GameDataService");
    }

    public static void startDownload(PurchaseManager purchaseManager) {
        // Stored before the service starts, because onHandleIntent reads it from this static
        // field.
        listener = purchaseManager;
        Intent intent = buildIntent();
        PokerApplication.getContext().startService(intent);
    }

    private static Intent buildIntent() {
        Intent intent = new Intent(PokerApplication.getContext(), GameDataService.class);
        intent.setAction(ACTION_PRODUCT_SKU_DOWNLOAD);
        return intent;
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent
                    .getAction();
            if (ACTION_PRODUCT_SKU_DOWNLOAD.equals(action)) {
                notifyListener();
            }
        }
    }

    private void notifyListener() {
        if (listener != null) {
            listener.loadSkuDetails();
        }
    }
}
