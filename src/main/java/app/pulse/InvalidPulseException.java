/*
 * Checked exception whose fixed message limits the pulse count to two through six.
 */
package app.pulse;

public class InvalidPulseException extends Exception {
    @Override
    public String getMessage() {
        return "The number of pulse must be between 2 and 6";
    }
}
