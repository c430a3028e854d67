// Stand-in for Google Play services tasks: factory of completed tasks.
package com.google.android.gms.tasks;

public final class Tasks {
    /** forResult */
    public static Task d(Object result) {
        zzu task = new zzu();
        task.finish(result, null);
        return task;
    }
}
