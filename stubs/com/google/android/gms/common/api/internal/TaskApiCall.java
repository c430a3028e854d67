// Stand-in for Google Play services common.api.internal: TaskApiCall, one call a GoogleApi runs.
package com.google.android.gms.common.api.internal;

public final class TaskApiCall {
    public final RemoteCall call;
    public final int methodKey;

    public TaskApiCall(RemoteCall call, int methodKey) {
        this.call = call;
        this.methodKey = methodKey;
    }

    /** builder */
    public static Builder a() {
        return new Builder();
    }

    public static final class Builder {
        /** run */
        public RemoteCall a;
        /** setMethodKey */
        public int d;

        /** build */
        public TaskApiCall a() {
            return new TaskApiCall(a, d);
        }
    }
}
