/*
 * Owns the billing client and acts as its purchase-update listener. The constructor builds the
 * client with this object as listener and pending purchases enabled. When updates arrive with code
 * 0 and an ActivityCallback is set, the first purchase not in the pending state is acknowledged.
 * The no-ads flag is then stored in PrefsStore, and the app restarts at MainActivity on a fresh
 * task.
 */
package billing;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnovo.arabamnerede.R;
import com.valnovo.arabamnerede.ui.MainActivity;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import app.callbacks.SaveActivityCallback;
import app.fenlator.PrefsStore;
import listeners.ActivityCallback;

import b2.SkuType;

import java.util.List;

import org.json.JSONObject;

/**
 * Class provides In-App vendor API access.
 */
public class BillingManager implements PurchasesUpdatedListener {

    // Vendor caller.
    public final BillingCallback callback;

    // Current response code.
    public int responseCode = 0;

    // Current purchase callback.
    public ActivityCallback listener;

    // Current vendor client.
    public final BillingClient client;

    /**
     * Constructor of vendor manager.
     *
     * @param application {@code Application} instance.
     * @param callback    Billing manager callback.
     */
    public BillingManager(@NonNull Application application, @NonNull final BillingCallback callback) {
        this.callback = callback;
        BillingClient.Builder builder = new BillingClient.Builder(application);
        builder.c = this;
        builder.a = true;
        // These checks reject a null context, a missing listener or pending purchases left
        // disabled, each with IllegalArgumentException, before any client exists.
        if (application == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if (builder.c == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        if (!builder.a) {
            throw new IllegalArgumentException("Support for pending purchases must be enabled. Enable this by calling 'enablePendingPurchases()' on BillingClientBuilder.");
        }
        // The client is final and created once per manager, so every call on this manager shares
        // it.
        client = new BillingClientImpl(null, builder.a, application, builder.c);
    }

    @Override
    public void a(@NonNull BillingResult result, @Nullable List<Purchase> purchases) {
        // Updates are ignored unless a listener is set and the code is 0. The listener must be a
        // SaveActivityCallback, or the cast throws ClassCastException. A null purchase list also
        // does nothing.
        if (listener != null && result.a == 0) {
            SaveActivityCallback saveActivityCallback = (SaveActivityCallback) listener;
            if (purchases != null) {
                Purchase completed = null;
                // Only the first non-null, non-pending purchase is used. For example, [pending,
                // purchased, purchased] acknowledges the second entry and ignores the third; if
                // none qualifies, the method returns with no toast or restart.
                for (Purchase purchase : purchases) {
                    if (purchase != null && isPurchased(purchase)) {
                        completed = purchase;
                        break;
                    }
                }
                if (completed == null) {
                    return;
                }
                // Acknowledges through the manager in BillingHolder rather than this one, so a
                // holder must be set or getInstance throws.
                BillingHolder.getInstance().acknowledgePurchase(completed);
                Activity activity = saveActivityCallback.activity;
                Toast.makeText(activity.getApplicationContext(),
                        activity.getResources().getString(R.string.billing_now_purchased), Toast.LENGTH_SHORT).show();
                // The flag is written before the restart; DispatchCallback type 1 reads this same
                // key to unlock the auto-park switch.
                PrefsStore.putBoolean("itemnoads", true);
                Intent intent = new Intent(activity, MainActivity.class);
                // NEW_TASK with CLEAR_TASK drops the existing task and starts a fresh MainActivity
                // as its only activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            }
        }
    }

    // A purchase whose payment is still pending reports purchase state 4.
    public static boolean isPurchased(Purchase purchase) {
        // A missing JSON object counts as not purchased. A missing purchaseState defaults to 1,
        // which is not 4, so it counts as purchased.
        return purchase.c != null && purchase.c.optInt("purchaseState", 1) != 4;
    }

    public void acknowledgePurchase(Purchase purchase) {
        // Only purchases whose JSON has acknowledged set to false are sent; a missing flag
        // defaults to true, so such purchases are skipped.
        if (!purchase.c.optBoolean("acknowledged", true)) {
            AcknowledgePurchaseParams.Builder builder = new AcknowledgePurchaseParams.Builder(null);
            JSONObject json = purchase.c;
            // The token key wins, and purchaseToken is used only when token is absent.
            String token = json.optString("token", json.optString("purchaseToken"));
            builder.a = token;
            if (token == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            AcknowledgePurchaseParams params = new AcknowledgePurchaseParams(null);
            params.a = token;
            client.a(params, SkuType.NO_ADS);
        }
    }

}
