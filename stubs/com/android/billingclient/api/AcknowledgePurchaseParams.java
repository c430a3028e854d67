// Stand-in for Google Play Billing: AcknowledgePurchaseParams, the purchase token to acknowledge.
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams {
    public String a;

    public AcknowledgePurchaseParams(Object unused) {
    }

    public static final class Builder {
        public String a;

        public Builder(Object unused) {
        }
    }
}
