// Stand-in for Google Play services tasks: the Task implementation, completed once with a result or an error.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class zzu extends Task {
    public boolean complete;
    public Object result;
    public Exception exception;
    public final List<Runnable> waiting = new ArrayList<>();

    public void finish(Object result, Exception exception) {
        List<Runnable> calls;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.result = result;
            this.exception = exception;
            calls = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable call : calls) {
            call.run();
        }
    }

    public Task whenDone(Executor executor, Runnable listener) {
        Runnable call = () -> executor.execute(listener);
        synchronized (this) {
            if (!complete) {
                waiting.add(call);
                return this;
            }
        }
        call.run();
        return this;
    }

    @Override
    public Task b(OnCompleteListener listener) {
        return whenDone(TaskExecutors.a, () -> listener.onComplete(this));
    }

    @Override
    public Task c(Executor executor, OnFailureListener listener) {
        return whenDone(executor, () -> {
            if (exception != null) listener.onFailure(exception);
        });
    }

    @Override
    public Task d(Executor executor, OnSuccessListener listener) {
        return whenDone(executor, () -> {
            if (exception == null) listener.onSuccess(result);
        });
    }

    @Override
    public synchronized Exception h() {
        return exception;
    }

    /**
     * getResult returns null here before completion or after a failure, unlike Play services Task,
     * which throws IllegalStateException while incomplete and RuntimeExecutionException on
     * failure.
     */
    @Override
    public synchronized Object i() {
        return result;
    }

    @Override
    public synchronized boolean l() {
        return complete && exception == null;
    }
}
