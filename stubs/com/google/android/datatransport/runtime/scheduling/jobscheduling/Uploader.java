// Stand-in for Google data transport: Uploader, which sends stored events.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

public final class Uploader {
    public final EventStore c;

    public Uploader(EventStore eventStore) {
        this.c = eventStore;
    }
}
