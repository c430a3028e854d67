// Stand-in for Google Play Billing: SkuDetailsResponseListener.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    /** onSkuDetailsResponse */
    void f(BillingResult result, List<SkuDetails> details);
}
