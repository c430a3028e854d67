/*
 * Pairs two objects whose meaning depends on which constructor built the instance. Four callbacks
 * read first and second with fixed casts, so each instance must be called only through the method
 * matching its pair: the fetch-handler pair through b, the completion-source pair through c, the
 * uploader pair through e and the listener pair through h. The billing pair is read by no method
 * here; DispatchCallback.f uses it to launch a purchase flow.
 */
package billing;

import android.app.Activity;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import n4.z_2;

import java.util.Date;
import java.util.Objects;

public final class PairedCallback implements SynchronizationGuard.CriticalSection, d5.a_2.a_3, TransportScheduleCallback, Continuation {

    public final Object first;
    public final Object second;

    @Override
    public final Object b(Task task) {
        com.google.firebase.remoteconfig.internal.a_2 fetchHandler = (com.google.firebase.remoteconfig.internal.a_2) this.first;
        Date date = (Date) this.second;
        Objects.requireNonNull(fetchHandler);
        if (task.l()) {
            com.google.firebase.remoteconfig.internal.b_2 metadata = fetchHandler.h;
            // Each write holds the lock in the metadata's b field, so status updates made under
            // that lock do not interleave.
            synchronized (metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
        } else {
            Exception exception = task.h();
            if (exception != null) {
                if (exception instanceof x5.e_2) {
                    com.google.firebase.remoteconfig.internal.b_2 metadata = fetchHandler.h;
                    synchronized (metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", 2).apply();
                    }
                } else {
                    com.google.firebase.remoteconfig.internal.b_2 metadata = fetchHandler.h;
                    synchronized (metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", 1).apply();
                    }
                }
            }
        }
        return task;
    }

    @Override
    public final void c(Exception exception) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.first;
        z_2 reportEnqueueResult = (z_2) this.second;
        if (exception != null) {
            taskCompletionSource.a(exception);
        } else {
            taskCompletionSource.b(reportEnqueueResult);
        }
    }

    @Override
    public final Object e() {
        Uploader uploader = (Uploader) this.first;
        TransportContext transportContext = (TransportContext) this.second;
        return uploader.c.t(transportContext);
    }

    @Override
    public final void h(d5.b_2 deferredComponent) {
        d5.a_2.a_3 firstListener = (d5.a_2.a_3) this.first;
        d5.a_2.a_3 secondListener = (d5.a_2.a_3) this.second;
        firstListener.h(deferredComponent);
        secondListener.h(deferredComponent);
    }

    /**
     * The argument types choose the role. Both fields are final, so an instance keeps its role for
     * its whole life.
     */
    public PairedCallback(BillingManager billingManager, Activity activity) {
        this.first = billingManager;
        this.second = activity;
    }

    public PairedCallback(Uploader uploader, TransportContext transportContext) {
        this.first = uploader;
        this.second = transportContext;
    }

    public PairedCallback(TaskCompletionSource taskCompletionSource, z_2 reportEnqueueResult) {
        this.first = taskCompletionSource;
        this.second = reportEnqueueResult;
    }

    public PairedCallback(com.google.firebase.remoteconfig.internal.a_2 fetchHandler, Date date) {
        this.first = fetchHandler;
        this.second = date;
    }

    public PairedCallback(d5.a_2.a_3 firstListener, d5.a_2.a_3 secondListener) {
        this.first = firstListener;
        this.second = secondListener;
    }
}
