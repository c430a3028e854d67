package listeners;

/**
 * Marks the screen waiting for the result of a purchase flow.
 */
public interface ActivityCallback {
}
