// Stand-in for Firebase Remote Config: FirebaseRemoteConfigFetchThrottledException.
package x5;

public class e_2 extends Exception {
    public e_2(String message) {
        super(message);
    }
}
