// Stand-in for Google Play services ObjectWrapper: wraps an object to pass to a service.
package com.google.android.gms.dynamic;

public final class ObjectWrapper<T> {
    public final T a;

    public ObjectWrapper(T object) {
        a = object;
    }
}
