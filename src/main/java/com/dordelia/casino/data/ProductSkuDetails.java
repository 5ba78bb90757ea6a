/*
 * Holds one purchasable product built from a JSON object: the constructor reads every field once
 * with optString and parses the numeric ones, and the getters return them unchanged.
 */
package com.dordelia.casino.data;

import org.json.JSONObject;

public class ProductSkuDetails {
    private final String productId;
    private final String title;
    private final long base;
    private final long free;
    private final String type;
    private final long total;
    private final String currency;
    private final Double priceValue;
    private final String priceText;

    public ProductSkuDetails(JSONObject json) {
        productId = json.optString("productId");
        title = json.optString("title");
        // Commas are stripped before parsing, so "1,500" becomes 1500. The free field has no such
        // step, and any numeric field that does not parse makes the constructor throw
        // NumberFormatException.
        base = Long.valueOf(json.optString("base").replace(",", ""));
        free = Long.valueOf(json.optString("free"));
        type = json.optString("type");
        total = Long.valueOf(json.optString("total").replace(",", ""));
        currency = json.optString("currency");
        priceValue = Double.valueOf(json.optString("priceValue"));
        priceText = json.optString("priceText");
    }

    public String getTitle() {
        return title;
    }

    public long getBase() {
        return base;
    }

    public long getFree() {
        return free;
    }

    public String getType() {
        return type;
    }

    public long getTotal() {
        return total;
    }

    public String getPriceText() {
        return priceText;
    }
}
