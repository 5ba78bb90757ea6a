/*
 * Sells and grants in-game items. purchase starts a buy on the c instance built from two decrypted
 * strings; the overridden a(String, TransactionDetails) maps the product id to a provision letter,
 * and provisionProduct reads the JSON stored per product id in GameSettings to add spins, credits
 * and score. loadSkuDetails fills that stored JSON by merging each SkuDetails text with fields
 * taken from it plus defaults, so a grant can only compute amounts once that entry exists.
 * restoreOwnedProducts repeats grants for owned spin and credit items, and billing errors become
 * messages to the PurchaseCallback activity plus tracker events.
 */
package com.dordelia.casino.billing;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.anjlab.android.iab.v3.c;
import com.anjlab.android.iab.v3.e;
import com.dordelia.casino.application.PokerApplication;
import com.dordelia.casino.card.NetworkUtils;
import com.dordelia.casino.card.XorCipher;
import com.dordelia.casino.data.ProductSkuDetails;
import com.dordelia.casino.storage.GameSettings;
import com.dordelia.pokerslotmachine.R;
import com.google.android.gms.analytics.HitBuilders;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import app.log.Timber;

public class PurchaseManager implements e {

    /**
     * Two Base64 strings that decrypt XORs byte by byte to build the key for XorCipher.
     */
    public final static String keyParts[] = {
            "2MD2584HEF6YQbLVSH18QuM3i/l0nt94cweBjW23Vw==",
            "vqGbiLt0MC73KtenaA4QLZcX5pgX9rYWFiewv16Xcw=="
    };
    /**
     * Not final because a, loadSkuDetails and the constructor may rebuild it when it is null.
     */
    private c billingProcessor;
    private final Activity activity;
    /**
     * The same object as activity, seen through the PurchaseCallback interface.
     */
    private final PurchaseCallback callback;

    public PurchaseManager(Activity activity) {
        this.activity = activity;
        // Must follow the activity assignment, since createBillingProcessor reads activity for
        // resources and the c constructor.
        this.billingProcessor = createBillingProcessor();
        // Throws ClassCastException at construction if the activity does not implement
        // PurchaseCallback.
        callback = (PurchaseCallback) this.activity;
    }

    @Override
    public void a(String productId, TransactionDetails details) {

        if (billingProcessor == null) {
            billingProcessor = createBillingProcessor();
        }

        Timber.d("DordeLia: started - product  " + productId + " purchased");
        // The jackpot item and, further down, the ad-removal item skip the billingProcessor.c
        // check that spin and credit packs must pass.
        if (productId.equals(activity.getString(R.string.product_bonus_wheel_2nd_jackpot))) {
            provisionProduct(productId, "j");
        } else if (getSpinProductIds().contains(productId)) {
            if (billingProcessor.c(productId)) {
                provisionProduct(productId, "s");
            } else {
                Timber.e("DordeLia: failed - product  " + productId + " consumption");
            }
        } else if (getCreditProductIds().contains(productId)) {
            if (billingProcessor.c(productId)) {
                provisionProduct(productId, "c");
            } else {
                Timber.e("DordeLia: failed - product  " + productId + " consumption");
            }
        } else if (productId.equals(activity.getString(R.string.product_remove_ad_1))) {
            provisionProduct(productId, "a");
        }
        callback.onProductProcessed(productId);
    }

    /**
     * Amounts come only from the stored JSON, never from the purchase itself. The provision letter
     * decides whether base counts as credits ("c") or spins ("s"); for "j" and "a" base stays 0
     * and only a free amount of type "c" or "s" is granted. Any exception, such as stored text
     * that is not valid JSON, is caught and logged, so nothing is granted and nothing is rethrown.
     */
    private void provisionProduct(String productId, String provisionType) {
        Timber.d("DordeLia: started - product  " + productId + " provisioning");
        try {

            ProductSkuDetails details = new ProductSkuDetails(new JSONObject(GameSettings.getStoredString(productId)));

            long baseCredit = 0;
            long baseSpin = 0;

            long bonusCredit = 0;
            long bonusSpin = 0;

            // Only the first letter is tested, so "c" and "s" here are the letters passed by a and
            // restoreOwnedProducts.
            if (provisionType.startsWith("c")) {
                baseCredit = details.getBase();
            } else if (provisionType.startsWith("s")) {
                baseSpin = details.getBase();
            }

            // Type letter chooses the bonus: "c" adds free as credits and "s" as spins whatever
            // was bought, while "%" scales base by the bought kind. Example: provision "c", base
            // 1000, free 25, type "%" gives round(1000*25/100.0) = 250, so 1250 credits in total.
            // With provision "s", base 5, free 100, type "c", the buyer gets 5 spins and 100
            // credits.
            if (details.getFree() > 0) {
                if (details.getType().toLowerCase().startsWith("c")) {
                    bonusCredit = details.getFree();
                } else if (details.getType().toLowerCase().startsWith("%") && provisionType.startsWith("c")) {
                    // Dividing by 100.0 keeps the product as a double, so Math.round rounds to the
                    // nearest whole number instead of truncating.
                    bonusCredit = Math.round(details.getBase() * details.getFree() / 100.0);
                } else if (details.getType().toLowerCase().startsWith("%") && provisionType.startsWith("s")) {
                    bonusSpin = Math.round(details.getBase() * details.getFree() / 100.0);
                } else if (details.getType().toLowerCase().startsWith("s")) {
                    bonusSpin = (int) details.getFree();
                }
            }


            // Each total is added only when positive, so a zero-amount entry writes nothing to
            // GameSettings.
            if ((baseSpin + bonusSpin) > 0) {
                GameSettings.addBonusWheelUserSpinCount(baseSpin + bonusSpin);
            }

            if ((baseCredit + bonusCredit) > 0) {
                // Credits go to both the credit balance and the score with the same amount.
                GameSettings.addCreditValue(baseCredit + bonusCredit);
                GameSettings.addScoreValue(baseCredit + bonusCredit);
            }
            Timber.d("DordeLia: completed - product  " + productId + " provisioned successfully");
        } catch (Exception e) {
            if (e.getMessage()==null){
                e.toString();
            }
            Timber.e("DordeLia:product " + productId + "  provisioning failed");
        }
    }

    @Override
    public void b() {
        callback.onBillingReady();
    }

    @Override
    public void a() {

    }

    @Override
    public void a(int errorCode, Throwable error) {
        switch (errorCode) {
            case 1: //PURCHASE CANCELLED
                callback.onPurchaseError(activity.getString(R.string.purchase_user_cancelled));
                PokerApplication.tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Purchase Error").setAction("Purchase Cancelled").build());
                break;
            // The tracker action for this case is "Unknown Error", not a billing-unavailable
            // label.
            case 3: //BILLING UNAVAILABLE

                callback.onPurchaseError(activity.getString(R.string.purchase_billing_unavailable));
                PokerApplication.tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Purchase Error").setAction("Unknown Error").build());
                break;
            case 7: //ITEM ALREADY OWNED
                callback.onPurchaseError(activity.getString(R.string.purchase_item_already_owned));
                PokerApplication.tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Purchase Error").setAction("Item Already Owned").build());
                break;

            // Codes 5 and 6 share the same user message and differ only in the tracker action.
            case 5://INVALID ARGUMENTS
                callback.onPurchaseError(activity.getString(R.string.purchase_failed));
                PokerApplication.tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Purchase Error").setAction("Invalid Arguments").build());
                break;
            case 6://FATAL ERROR
                callback.onPurchaseError(activity.getString(R.string.purchase_failed));
                PokerApplication.tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Purchase Error").setAction("Fatal Error").build());
                break;
            case 4: //ITEM UNAVAILABLE
                callback.onPurchaseError(activity.getString(R.string.purchase_item_unavailable));
                PokerApplication.tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Purchase Error").setAction("Product Unavailable").build());
                break;
            case 110://OTHER ERROR
                callback.onPurchaseError(activity.getString(R.string.purchase_other_error));
                PokerApplication.tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Purchase Error").setAction("Other error").build());
                break;
            case 100:
                PokerApplication.tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Purchase Error").setAction("Failed to load purchases").build());
                break;
            case 101:
                PokerApplication.tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Purchase Error").setAction("Failed to initialize").build());
                break;
            case 102:
                PokerApplication.tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Purchase Error").setAction("Invalid signature").build());
                break;
            case 103:
                PokerApplication.tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Purchase Error").setAction("Lost context").build());
                break;
            case 104:
                PokerApplication.tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Purchase Error").setAction("Invalid merchant id").build());
                break;
            case 8:
                PokerApplication.tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Purchase Error").setAction("Failure to consume - item not owned").build());
                break;
            case 111:
                PokerApplication.tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Purchase Error").setAction("Consumption Failed").build());
                break;
            case 112:
                PokerApplication.tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Skudetails Error").setAction("Skudetails Failed").build());
                break;
            default:
                break;
        }
        // Runs for every code, including those that fall to default.
        Timber.e("DordeLia: Billing Error - Code: " + errorCode);
    }

    public boolean isPurchased(String productId) {
        // The static c.a(activity) check runs first; the null test then stops billingProcessor.a
        // from being called on a missing instance.
        return c.a(activity) && billingProcessor != null && billingProcessor.a(productId);
    }

    public void release() {
        if (billingProcessor != null) {
            billingProcessor.c();
        }
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns whatever billingProcessor.a reports for this result triple; the caller passes
        // the activity's result arguments unchanged.
        return billingProcessor.a(requestCode, resultCode, data);
    }


    public void purchase(String productId) {
        // Network is checked before c.a(activity), so with no connection only the network message
        // is shown.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            Timber.e("DordeLia: Can't purchase product - no internet connection");
            NetworkUtils.showMessage(activity, activity.getString(R.string.network_error_message));
        } else if (!c.a(activity)) {
            Timber.e("DordeLia: Can't purchase product - billing service unavailable");
            NetworkUtils.showMessage(activity, activity.getString(R.string.service_error_message));
        } else {
            billingProcessor.a(activity, productId);
        }
    }

    /**
     * Requests details for all eight ids and rewrites the stored JSON for each reply whose c text
     * contains "type". The refresh and downloader flags are set only when a reply list arrives;
     * after an early exit or a null list they are left unchanged.
     */
    public void loadSkuDetails() {
        Timber.d("DordeLia: started - Requesting product sku details");

        if (!NetworkUtils.isNetworkAvailable(activity)) {
            Timber.e("DordeLia: unable to download product sku details - no internet connection");
        } else if (!c.a(activity)) {
            Timber.e("DordeLia: unable to download product sku details - billing service unavailable");
        } else {

            if (billingProcessor == null) {
                billingProcessor = createBillingProcessor();
            }

            List<SkuDetails> responses = billingProcessor.a(getAllProductIds());
            if (responses == null) {
                Timber.e("DordeLia: no product sku details received");
            } else {
                Timber.d("DordeLia: completed - product sku details received  - processing");
                for (SkuDetails details : responses) {

                    // This is a substring test on the raw text, so "type" anywhere, in a key or a
                    // value, lets the entry through.
                    if (details.c.contains("type")) {

                        String json = "";
                        // When the text starts with "{", every "}" is removed so more fields can
                        // be added before the single closing brace at the end. Example:
                        // {"base":"100","type":"%"} becomes {"base":"100","type":"%" and later
                        // gains title, price fields and the rest. Otherwise only "{" is kept and
                        // the c text is dropped.
                        if (!details.c.startsWith("{")) {
                            json += "{";
                        } else {
                            json += details.c.replace("}", "");
                        }

                        // Each key is added only when its name appears nowhere in the text so far;
                        // these are substring checks, not JSON lookups.
                        if (!json.contains("title")) {
                            // Keeps the text of b before its first "(", trimmed; for "Extra Spins
                            // (Casino)" that is "Extra Spins". With no "(" indexOf returns -1,
                            // substring throws, and the exception leaves loadSkuDetails uncaught.
                            json += ", \"title\":\"" + details.b.substring(0, details.b.indexOf("(")).trim() + "\"";
                        }

                        if (!json.contains("priceValue")) {
                            json += ", \"priceValue\":\"" + details.f + "\"";
                        }

                        if (!json.contains("priceText")) {
                            json += ", \"priceText\":\"" + details.h + "\"";

                        }

                        if (!json.contains("currency")) {
                            json += ", \"currency\":\"" + details.e + "\"";

                        }
                        if (!json.contains("productId")) {
                            json += ", \"productId\":\"" + details.a + "\"";
                        }

                        // Defaults base 0, free 0, type "c" and total 0, so a product with no
                        // amounts in its text grants nothing in provisionProduct.
                        if (!json.contains("base")) {
                            json += ", \"base\":\"0\"";

                        }

                        if (!json.contains("free")) {
                            json += ", \"free\":\"0\"";

                        }

                        if (!json.contains("type")) {
                            json += ", \"type\":\"c\"";

                        }

                        if (!json.contains("total")) {
                            json += ", \"total\":\"0\"";

                        }

                        json += "}";

                        // Stored under the product id, the same key provisionProduct reads.
                        GameSettings.setStoredString(details.a, json);

                        Timber.d("DordeLia: product sku details of product id(" + details.a + "): " + json);
                    }
                }

                GameSettings.setProductSkuRefreshStatus(true);
                GameSettings.setProductSkuDownloaderRunning(false);
            }
        }
    }

    /**
     * All eight product ids, looked up from string resources on each call.
     */
    private ArrayList getAllProductIds() {
        ArrayList list = new ArrayList();
        list.add(activity.getString(R.string.product_bonus_wheel_2nd_jackpot));
        list.add(activity.getString(R.string.product_bonus_wheel_spin_1));
        list.add(activity.getString(R.string.product_bonus_wheel_spin_2));
        list.add(activity.getString(R.string.product_bonus_wheel_spin_3));
        list.add(activity.getString(R.string.product_more_credit_1));
        list.add(activity.getString(R.string.product_more_credit_2));
        list.add(activity.getString(R.string.product_more_credit_3));
        list.add(activity.getString(R.string.product_remove_ad_1));
        return list;
    }

    /**
     * Built fresh from resources on every call; Arrays.asList gives a fixed-size list.
     */
    private List getSpinProductIds() {
        return Arrays.asList(new String[]{
                activity.getString(R.string.product_bonus_wheel_spin_1),
                activity.getString(R.string.product_bonus_wheel_spin_2),
                activity.getString(R.string.product_bonus_wheel_spin_3)
        });
    }

    private List getCreditProductIds() {
        return Arrays.asList(new String[]{
                activity.getString(R.string.product_more_credit_1),
                activity.getString(R.string.product_more_credit_2),
                activity.getString(R.string.product_more_credit_3)
        });
    }

    /**
     * The key length comes from part1, while the loop runs over part2's length, XORing matching
     * bytes of the two parts. The key then goes with the Base64-decoded input to
     * XorCipher.xorToString.
     */
    private String decrypt(String encrypted) {
        byte[] part1 = Base64.decode(keyParts[0], Base64.NO_WRAP);
        byte[] part2 = Base64.decode(keyParts[1], Base64.NO_WRAP);
        byte[] key = new byte[part1.length];

        for (int index = 0; index < part2.length; index++) {
            key[index] = (byte) (part1[index] ^ part2[index]);
        }
        return XorCipher.xorToString(Base64.decode(encrypted, Base64.NO_WRAP), key);
    }

    /**
     * Both decrypted strings go to the c constructor together with this manager, which is the e
     * implementation whose a and b overrides appear above.
     */
    private c createBillingProcessor() {
        return new c(activity, decrypt("KygkLTwZYT4tDA4DSBgFKE1XXSMiOSwoJGF+cXJxHCcsJCY3MEc7LCo0N2EEDQsmagMkCV4ZCitQS3piVhZWUCs3QQBXIgY4DwdpWC0iMEghOw4vP1dXbAELSnhsPglfKRwrQxMmWw4jUxU4VgMQAS4FEgwjVUJlCntaEDIICV9ABlgkGg8CAFkZBToNFV4INwAnRVVuAnoAY1VJOyEOJzZvEgkZUCdXQCIKI3ILShs9PxYBSB4EVllMHBYIXDkgEwc+LikFTiEqWC1rCi4lX10lDUpZe3dFQxIWJgINHlodKg1KKkZYIzcaEVQHV146DDZCU1EcEGsAI10dOyMQATc7JBRMFz0cDXAvN1A9LAkoWQEEAg9TMhUHORIDC0BcWzcfawlVIQxnPjMoHisCKGYEYlJHVC0mVVwvRFU8Ow8wPhErGl0MSSYFBjIiJiBjAQZGYVcqMD4fIAVoA0BaDSdkOxQhDhFZCig/OiQPTGBRAFFwPBI0FRRGRRIIXCIneiIlKzVxLCM="),
                decrypt("V1ZZXkxBEkZfWVxGEUVbWkwZW1A="), this);
    }

    public void restoreOwnedProducts() {
        // Runs only when billingProcessor exists and both d() and f() return true; otherwise
        // nothing is provisioned and the verified flag is not set.
        if (billingProcessor != null &&
                billingProcessor.d() &&
                billingProcessor.f()) {
            List<String> listOfProducts = billingProcessor.e();
            for (String prod : listOfProducts) {
                Timber.d("DordeLia: owned product: " + prod);
                // Products without details from d(prod) are skipped.
                TransactionDetails details = billingProcessor.d(prod);

                if (details != null) {
                    // Only spin and credit packs are granted again here, each after
                    // billingProcessor.c returns true; the jackpot and ad-removal items are only
                    // logged.
                    if (getSpinProductIds().contains(prod)) {
                        if (billingProcessor.c(prod)) {
                            provisionProduct(prod, "s");
                        } else {
                            Timber.e("DordeLia: failed - product  " + prod + " consumption");
                        }
                    } else if (getCreditProductIds().contains(prod)) {
                        if (billingProcessor.c(prod)) {
                            provisionProduct(prod, "c");
                        } else {
                            Timber.e("DordeLia: failed - product  " + prod + " consumption");
                        }
                    }
                }
            }
            // Set after the loop even if some provisions or c calls failed, since those failures
            // are only logged.
            GameSettings.setProductPurchaseInventoryVerified(true);
        }
    }
}
