// Stand-in for Firebase Crashlytics: accepts the report files of one session.
package s4;

import java.io.File;
import java.io.FilenameFilter;

public final class b_2 implements FilenameFilter {
    private final String sessionId;

    public b_2(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public boolean accept(File folder, String name) {
        return name.startsWith(sessionId);
    }
}
