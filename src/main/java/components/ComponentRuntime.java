package components;

import deps.InstanceProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the registered components and hands them out by type.
 */
public class ComponentRuntime {
    public final Map<Class<?>, InstanceProvider<?>> components = new ConcurrentHashMap<>();
    public final Runner runner = new Runner();

    /** The registered instance of the type, or null when none is registered. */
    public <T> T a(Class<T> type) {
        InstanceProvider<?> provider = components.get(type);
        return provider == null ? null : type.cast(provider.get());
    }

    /** Runs registration work one task at a time. */
    public final class Runner {
        /** Runs the task and returns the runtime it worked on. */
        public synchronized ComponentRuntime a(Runnable task) {
            task.run();
            return ComponentRuntime.this;
        }
    }
}
