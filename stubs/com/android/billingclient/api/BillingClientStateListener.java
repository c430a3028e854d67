// Stand-in for Google Play Billing: BillingClientStateListener.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    /** onBillingSetupFinished */
    void c(BillingResult result);

    /** onBillingServiceDisconnected */
    void e();
}
