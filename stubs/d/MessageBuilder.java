// Stand-in for a shrunk string helper: starts a StringBuilder with a text.
package d;

public final class MessageBuilder {
    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }
}
