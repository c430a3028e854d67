// Stand-in for Google Play services common.api: GoogleApi, the base of the service clients.
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class GoogleApi {
    public final Context context;

    protected GoogleApi(Context context) {
        this.context = context;
    }

    /** doRead / doWrite: runs the call, whose failures (e.g. a missing permission) fail its task. */
    public Task b(int method, TaskApiCall call) {
        TaskCompletionSource tcs = new TaskCompletionSource();
        try {
            call.call.accept(this, tcs);
        } catch (SecurityException e) {
            tcs.a(e);
        }
        return tcs.a;
    }
}
