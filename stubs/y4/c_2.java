// Stand-in for Firebase encoders: EncodingException.
package y4;

public final class c_2 extends Exception {
    public c_2(String message) {
        super(message);
    }
}
