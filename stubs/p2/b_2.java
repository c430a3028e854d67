// Stand-in for Glide: Glide, the image loader that owns the background load threads.
package p2;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class b_2 {
    static b_2 instance;

    /** Runs the network loads off the main thread. */
    public final ExecutorService a = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "image-load");
        t.setDaemon(true);
        return t;
    });

    /** with(Context) */
    public static h_2 d(Context context) {
        if (instance == null) {
            instance = new b_2();
        }
        return new h_2(instance, context);
    }
}
