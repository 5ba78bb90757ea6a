// Stand-in for the in-app billing library's product listing entry: a product id, b title,
// c description, e currency, f price value, h price text. The stand-in processor lists no products.
package com.anjlab.android.iab.v3;

public class SkuDetails {
    public String a;
    public String b;
    public String c;
    public String e;
    public Double f;
    public String h;
}
