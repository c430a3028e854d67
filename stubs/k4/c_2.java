// Stand-in for Firebase Crashlytics: holds the native crash component once it is available.
package k4;

import java.util.concurrent.atomic.AtomicReference;

public final class c_2 {
    public final AtomicReference<a_2> b = new AtomicReference<>();
}
