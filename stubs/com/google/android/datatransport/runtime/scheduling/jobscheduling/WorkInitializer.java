// Stand-in for Google data transport: WorkInitializer, which schedules uploads for stored events.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

public final class WorkInitializer {
    public final EventStore b;
    public final WorkScheduler c;

    public WorkInitializer(EventStore eventStore, WorkScheduler scheduler) {
        this.b = eventStore;
        this.c = scheduler;
    }
}
