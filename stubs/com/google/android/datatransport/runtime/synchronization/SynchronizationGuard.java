// Stand-in for Google data transport: SynchronizationGuard's critical section.
package com.google.android.datatransport.runtime.synchronization;

public interface SynchronizationGuard {
    interface CriticalSection {
        /** execute */
        Object e();
    }
}
