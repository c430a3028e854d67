package b2;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import app.fenlator.PrefsStore;
import billing.BillingManager;

import java.util.List;

/**
 * Billing answers: SUBS takes the purchases query answer, NO_ADS the acknowledge answer.
 */
public enum SkuType implements PurchasesResponseListener, AcknowledgePurchaseResponseListener {
    SUBS,
    NO_ADS;

    /**
     * On OK, stores whether any reported purchase is paid (a purchase state of 4 is still pending).
     */
    @Override
    public void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
        if (result.a != 0) return;
        boolean purchased = false;
        for (Purchase purchase : purchases) {
            if (BillingManager.isPurchased(purchase)) {
                purchased = true;
                break;
            }
        }
        PrefsStore.putBoolean("itemnoads", purchased);
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult result) {
    }
}
