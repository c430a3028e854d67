// Stand-in for Firebase Crashlytics: a sent report's result.
package n4;

public final class z_2 {
    private final String sessionId;

    public z_2(String sessionId) {
        this.sessionId = sessionId;
    }

    /** getSessionId */
    public String b() {
        return sessionId;
    }
}
