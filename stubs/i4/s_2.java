// Stand-in for Firebase Crashlytics: the handler that ignores a deferred component.
package i4;

import d5.a_2;

public final class s_2 {
    public static final a_2.a_3<Object> c = provider -> {
    };
}
