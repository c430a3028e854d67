// Stand-in for androidx ProcessLifecycleOwner: the app's lifecycle, started while any activity is started, stopped 700 ms after the last one stops.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class g_2 implements LifecycleOwner {
    /** How long the stop waits after the last activity stops, so that a configuration change sends nothing. */
    static final long TIMEOUT_MS = 700;
    /** the process-wide owner */
    public static final g_2 t = new g_2();
    /** its lifecycle registry */
    public final Registry q = new Registry();
    int startedActivities;
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable dispatchStop = () -> {
        q.move(Lifecycle.Event.ON_PAUSE);
        q.move(Lifecycle.Event.ON_STOP);
    };

    g_2() {
        q.move(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public Lifecycle getLifecycle() {
        return q;
    }

    public void activityStarted() {
        if (++startedActivities == 1) {
            handler.removeCallbacks(dispatchStop);
            // Started only at the first start, or after a stop was really sent.
            if (!q.state.isAtLeast(Lifecycle.State.STARTED)) {
                q.move(Lifecycle.Event.ON_START);
                q.move(Lifecycle.Event.ON_RESUME);
            }
        }
    }

    public void activityStopped() {
        if (--startedActivities == 0) {
            handler.postDelayed(dispatchStop, TIMEOUT_MS);
        }
    }

    /** Stand-in for LifecycleRegistry: keeps every observer at the current state. */
    public final class Registry extends Lifecycle {
        State state = State.INITIALIZED;
        final Map<Object, LifecycleEventObserver> observers = new LinkedHashMap<>();

        /** addObserver: the observer first receives the events up to the current state */
        public void a(Object observer) {
            if (observers.containsKey(observer)) {
                return;
            }
            LifecycleEventObserver wrapped = Lifecycling.lifecycleEventObserver(observer);
            observers.put(observer, wrapped);
            for (State reached = State.INITIALIZED; reached != state; ) {
                Event event = Event.upFrom(reached);
                wrapped.onStateChanged(g_2.this, event);
                reached = event.getTargetState();
            }
        }

        void move(Event event) {
            state = event.getTargetState();
            for (LifecycleEventObserver observer : new ArrayList<>(observers.values())) {
                observer.onStateChanged(g_2.this, event);
            }
        }

        @Override
        public void addObserver(LifecycleObserver observer) {
            a(observer);
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        @Override
        public State getCurrentState() {
            return state;
        }
    }
}
