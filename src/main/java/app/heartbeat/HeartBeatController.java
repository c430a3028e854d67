/*
 * Works out a daily heartbeat code for a key. It asks the shared HeartBeatStorage to record
 * today's beat first for the key and then for the "fire-global" tag. The storage comes from a
 * CachedProvider that wraps a supplier building it from the app context. The two results map to
 * the codes 4, 3, 2 or 1.
 */
package app.heartbeat;

import android.content.Context;

import components.CachedProvider;

import deps.InstanceProvider;

import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HeartBeatController implements HeartBeatSource {
    public InstanceProvider<HeartBeatStorage> storageProvider;

    public HeartBeatController(Context appContext, Set<HeartBeatListener> liveHeartBeatDetectors) {
        this.storageProvider = new CachedProvider<>(
                () -> new HeartBeatStorage(appContext));

        new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), WorkerThreadFactory.instance);
    }

    @Override
    public int getHeartBeatCode(String key) {
        long now = System.currentTimeMillis();
        // False from tryRecordToday means this tag already holds a beat whose formatted date
        // equals that of now.
        boolean tooRecentForKey = !storageProvider.get().tryRecordToday(key, now);
        HeartBeatStorage heartBeatStorage = storageProvider.get();
        boolean tooRecentForGlobal;
        synchronized (heartBeatStorage) {
            tooRecentForGlobal = !heartBeatStorage.tryRecordToday("fire-global", now);
        }

        if (!tooRecentForKey && !tooRecentForGlobal) {
            return 4;
        }

        if (!tooRecentForGlobal) {
            return 3;
        }

        // Example: a new key on a day whose global beat is already stored leaves the key new and
        // the global old, so the code is 2.
        if (!tooRecentForKey) {
            return 2;
        }

        return 1;
    }
}
