// Stand-in for Glide: GlideException, why a load failed.
package v2;

public final class q_2 extends Exception {
    public q_2(String message, Throwable cause) {
        super(message, cause);
    }
}
