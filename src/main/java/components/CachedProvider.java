package components;

import deps.InstanceProvider;

/**
 * Asks its supplier once, on the first get, and then returns that same instance.
 */
public class CachedProvider<T> implements InstanceProvider<T> {
    private InstanceProvider<T> supplier;
    private volatile T instance;

    public CachedProvider(InstanceProvider<T> supplier) {
        this.supplier = supplier;
    }

    @Override
    public T get() {
        T result = instance;
        if (result == null) {
            synchronized (this) {
                result = instance;
                if (result == null) {
                    instance = result = supplier.get();
                    supplier = null;
                }
            }
        }
        return result;
    }
}
