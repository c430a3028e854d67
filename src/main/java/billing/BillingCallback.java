package billing;

/**
 * Told when the billing connection failed or was lost, so it can be tried again later.
 */
public interface BillingCallback {
    void scheduleRetry();
}
