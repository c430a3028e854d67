// Stand-in for Firebase Crashlytics: Logger.
package q4;

public final class a_2 {
}
