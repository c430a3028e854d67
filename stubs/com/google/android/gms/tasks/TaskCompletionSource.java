// Stand-in for Google Play services tasks: completes its task from the producer's side.
package com.google.android.gms.tasks;

public class TaskCompletionSource {
    public final zzu a = new zzu();

    /** setException */
    public void a(Exception exception) {
        a.finish(null, exception);
    }

    /** setResult */
    public void b(Object result) {
        a.finish(result, null);
    }
}
