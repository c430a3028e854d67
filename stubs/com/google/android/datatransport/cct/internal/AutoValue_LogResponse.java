// Stand-in for Google data transport: the LogResponse value.
package com.google.android.datatransport.cct.internal;

public final class AutoValue_LogResponse extends LogResponse {
    /** nextRequestWaitMillis */
    public final long a;

    public AutoValue_LogResponse(long nextRequestWaitMillis) {
        this.a = nextRequestWaitMillis;
    }
}
