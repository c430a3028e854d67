package startup;

import billing.BillingConnectionListener;
import billing.BillingHolder;

import com.valnovo.arabamnerede.AppController;

/**
 * Starts the billing connection again.
 */
public class RetryTask implements Runnable {
    public final AppController controller;

    public RetryTask(AppController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // Each run builds a new BillingConnectionListener from the BillingHolder singleton and the
        // controller, then hands it to the holder's client through f.
        BillingHolder.getInstance().client.f(new BillingConnectionListener(BillingHolder.getInstance(), controller));
    }
}
