// Stand-in for Google Play services common.api.internal: RemoteCall, the work a TaskApiCall runs.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.tasks.TaskCompletionSource;

public interface RemoteCall {
    /** Does the work for client and completes tcs. */
    void accept(GoogleApi client, TaskCompletionSource tcs);
}
