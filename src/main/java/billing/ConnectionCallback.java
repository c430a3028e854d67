package billing;

/**
 * Marks the owner of a billing connection; a connection listener queries purchases only when
 * it has one.
 */
public interface ConnectionCallback {
}
