/*
 * Handles the billing client's connection results by storing each result code on the given
 * BillingManager. A nonzero code, or a call to e, asks the manager's callback to schedule a retry
 * when a callback exists. Code 0 with a non-null controller starts a query on the client that
 * BillingHolder holds, if that client reports ready.
 */
package billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import b2.SkuType;

/**
 * Google Play connection listener.
 */
public class BillingConnectionListener implements BillingClientStateListener {

    public final ConnectionCallback controller;
    public final BillingManager manager;

    public BillingConnectionListener(BillingManager manager, ConnectionCallback controller) {
        this.manager = manager;
        this.controller = controller;
    }

    @Override
    public void c(@NonNull BillingResult billingResult) {
        manager.responseCode = billingResult.a;
        // Code 0 counts as connected; that branch needs BillingHolder to hold a manager already,
        // or getInstance throws.
        if (manager.responseCode != 0) {
            BillingCallback callback = manager.callback;
            if (callback != null) callback.scheduleRetry();
        } else if (controller != null) {
            // Once connected, query the in-app purchases if the client is ready.
            if (BillingHolder.getInstance().client.b())
                BillingHolder.getInstance().client.d("inapp", SkuType.SUBS);
        }
    }

    @Override
    public void e() {
        BillingCallback callback = manager.callback;
        if (callback != null) callback.scheduleRetry();
    }
}
