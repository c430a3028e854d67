// Stand-in for Google Play Billing: BillingClientImpl; no store is reached, so nothing is ever bought.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers every call on the main thread without contacting Google Play: setup and acknowledgement
 * succeed, purchase queries return none, every purchase flow reports a cancel, and product details
 * list each requested id at a zero price.
 */
public class BillingClientImpl extends BillingClient {
    public final PurchasesUpdatedListener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public volatile boolean ready;

    public BillingClientImpl(String version, boolean pendingPurchases, Context context, PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        handler.post(() -> listener.onAcknowledgePurchaseResponse(new BillingResult(0)));
    }

    @Override
    public boolean b() {
        return ready;
    }

    @Override
    public BillingResult c(Activity activity, BillingFlowParams params) {
        BillingResult canceled = new BillingResult(1);
        handler.post(() -> listener.a(canceled, null));
        return canceled;
    }

    @Override
    public void d(String skuType, PurchasesResponseListener listener) {
        handler.post(() -> listener.onQueryPurchasesResponse(new BillingResult(0), Collections.emptyList()));
    }

    @Override
    public void e(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> details = new ArrayList<>();
        try {
            for (String sku : params.b) {
                details.add(new SkuDetails(new JSONObject().put("productId", sku).put("type", params.a)
                        .put("price", NumberFormat.getCurrencyInstance().format(0)).toString()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        handler.post(() -> listener.f(new BillingResult(0), details));
    }

    @Override
    public void f(BillingClientStateListener listener) {
        handler.post(() -> {
            ready = true;
            listener.c(new BillingResult(0));
        });
    }
}
