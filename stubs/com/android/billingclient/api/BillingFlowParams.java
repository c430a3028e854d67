// Stand-in for Google Play Billing: BillingFlowParams, what launchBillingFlow buys.
package com.android.billingclient.api;

import java.util.List;

public final class BillingFlowParams {
    public boolean a;
    public String b;
    public String c;
    public String d;
    public int e;
    /** the SkuDetails to buy */
    public List<SkuDetails> f;
    public boolean g;

    public BillingFlowParams(Object unused) {
    }

    public static final class Builder {
        public List<SkuDetails> a;

        public Builder(Object unused) {
        }
    }
}
