// Stand-in for Glide: Executors, the callback executors.
package p3;

import java.util.concurrent.Executor;

public final class e_2 {
    /** directExecutor: runs the callback on the calling (main) thread. */
    public static final Executor b = Runnable::run;
}
