// Stand-in for Google Play Billing: SkuDetailsParams, what querySkuDetailsAsync asks for.
package com.android.billingclient.api;

import java.util.List;

public final class SkuDetailsParams {
    /** skuType */
    public final String a;
    public final List<String> b;

    public SkuDetailsParams(List<String> skus, String skuType) {
        this.a = skuType;
        this.b = skus;
    }
}
