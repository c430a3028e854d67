// Stand-in for Google Play services tasks: the main-thread executor.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    public static final Executor a = new Handler(Looper.getMainLooper())::post;
}
