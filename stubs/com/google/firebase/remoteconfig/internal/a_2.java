// Stand-in for Firebase Remote Config: the fetch handler.
package com.google.firebase.remoteconfig.internal;

public final class a_2 {
    /** fetch metadata */
    public final b_2 h;

    public a_2(b_2 metadata) {
        this.h = metadata;
    }

    /** A fetch response. */
    public static final class a_3 {
    }
}
