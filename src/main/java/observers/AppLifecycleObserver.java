package observers;

import androidx.lifecycle.LifecycleObserver;

/**
 * Marks the application as an observer of the process lifecycle.
 */
public interface AppLifecycleObserver extends LifecycleObserver {
}
