/*
 * Hands out numbered daemon threads through one shared factory instance.
 */
package app.heartbeat;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes daemon threads named heartbeat-1, heartbeat-2, ...
 */
public class WorkerThreadFactory implements ThreadFactory {
    public static final WorkerThreadFactory instance = new WorkerThreadFactory();

    /**
     * Atomic, so concurrent newThread calls still get distinct names; incrementAndGet makes the
     * first one 1.
     */
    private final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "heartbeat-" + count.incrementAndGet());
        // Daemon threads do not keep the process alive on their own.
        thread.setDaemon(true);
        return thread;
    }
}
