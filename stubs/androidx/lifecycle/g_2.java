// Stand-in for androidx ProcessLifecycleOwner: the app's lifecycle, started while any activity is started.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class g_2 implements LifecycleOwner {
    /** the process-wide owner */
    public static final g_2 t = new g_2();
    /** its lifecycle registry */
    public final Registry q = new Registry();
    private int startedActivities;
    /** the application whose activities are counted; a new one (under Robolectric, a new test) starts afresh */
    private Object application;

    g_2() {
        q.move(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public Lifecycle getLifecycle() {
        return q;
    }

    private void forCurrentApplication() {
        Object current;
        try {
            current = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return;
        }
        if (current != application) {
            application = current;
            startedActivities = 0;
            q.state = Lifecycle.State.CREATED;
            q.observers.clear();
        }
    }

    public void activityStarted() {
        forCurrentApplication();
        if (++startedActivities == 1) {
            q.move(Lifecycle.Event.ON_START);
            q.move(Lifecycle.Event.ON_RESUME);
        }
    }

    public void activityStopped() {
        forCurrentApplication();
        if (--startedActivities == 0) {
            q.move(Lifecycle.Event.ON_PAUSE);
            q.move(Lifecycle.Event.ON_STOP);
        }
    }

    /** Stand-in for LifecycleRegistry: keeps every observer at the current state. */
    public final class Registry extends Lifecycle {
        State state = State.INITIALIZED;
        final Map<Object, LifecycleEventObserver> observers = new LinkedHashMap<>();

        /** addObserver: the observer first receives the events up to the current state */
        public void a(Object observer) {
            forCurrentApplication();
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
