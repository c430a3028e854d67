// Stand-in for Firebase Crashlytics: the native crash component.
package k4;

public interface a_2 {
}
