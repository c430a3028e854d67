// Stand-in for Google Play Billing: BillingClient, the billing service client.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

/**
 * Declares the Play Billing calls as abstract methods; its Builder holds settings but, unlike the
 * library's, has no build method.
 */
public abstract class BillingClient {
    /** acknowledgePurchase */
    public abstract void a(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener);

    /** isReady */
    public abstract boolean b();

    /** launchBillingFlow */
    public abstract BillingResult c(Activity activity, BillingFlowParams params);

    /** queryPurchasesAsync */
    public abstract void d(String skuType, PurchasesResponseListener listener);

    /** querySkuDetailsAsync */
    public abstract void e(SkuDetailsParams params, SkuDetailsResponseListener listener);

    /** startConnection */
    public abstract void f(BillingClientStateListener listener);

    public static final class Builder {
        /** pending purchases enabled */
        public boolean a;
        public PurchasesUpdatedListener c;

        public Builder(Context context) {
        }
    }
}
