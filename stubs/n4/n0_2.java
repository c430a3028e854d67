// Stand-in for Firebase Crashlytics: Utils, its background executor.
package n4;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class n0_2 {
    public static final ExecutorService a = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "Crashlytics");
        thread.setDaemon(true);
        return thread;
    });
}
