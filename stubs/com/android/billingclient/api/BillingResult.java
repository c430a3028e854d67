// Stand-in for Google Play Billing: BillingResult, a response code.
package com.android.billingclient.api;

public final class BillingResult {
    /** responseCode: 0 OK, 1 USER_CANCELED */
    public final int a;

    public BillingResult(int responseCode) {
        this.a = responseCode;
    }
}
