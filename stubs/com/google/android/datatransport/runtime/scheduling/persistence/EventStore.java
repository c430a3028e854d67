// Stand-in for Google data transport: EventStore, where events wait for upload.
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.TransportContext;

public interface EventStore {
    /** cleanUp: removes old events, returns how many. */
    int k();

    /** hasPendingEventsFor */
    boolean t(TransportContext context);

    /** loadActiveContexts */
    Iterable<TransportContext> C();
}
