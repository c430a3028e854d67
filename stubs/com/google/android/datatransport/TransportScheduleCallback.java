// Stand-in for Google data transport: TransportScheduleCallback.
package com.google.android.datatransport;

public interface TransportScheduleCallback {
    /** onSchedule: null when the event was scheduled. */
    void c(Exception exception);
}
