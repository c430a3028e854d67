// Stand-in for Firebase Crashlytics: holds the default logger.
package t4;

public final class a_2 {
    public static final q4.a_2 c = new q4.a_2();
}
