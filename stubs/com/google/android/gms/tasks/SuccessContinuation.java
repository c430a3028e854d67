// Stand-in for Google Play services tasks: a listener interface.
package com.google.android.gms.tasks;

public interface SuccessContinuation {
    Task g(Object result) throws Exception;
}
