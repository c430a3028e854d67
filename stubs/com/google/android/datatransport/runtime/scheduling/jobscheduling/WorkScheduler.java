// Stand-in for Google data transport: WorkScheduler, which schedules uploads.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.TransportContext;

public interface WorkScheduler {
    /** schedule(context, attempt) */
    void a(TransportContext context, int attempt);
}
