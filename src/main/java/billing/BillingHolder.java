package billing;

/**
 * BillingManager helper class.
 */
public class BillingHolder {

    public static BillingManager instance;

    /**
     * Gets {@link BillingManager} instance.
     *
     * @return {@link BillingManager} instance.
     * @throws IllegalArgumentException if no instance has been set yet.
     */
    public static BillingManager getInstance() {
        BillingManager manager = instance;
        if (manager == null) {
            throw new IllegalArgumentException("Init vendor first in application class !");
        }
        return manager;
    }

}
