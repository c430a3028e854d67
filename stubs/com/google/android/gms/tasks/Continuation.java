// Stand-in for Google Play services tasks: a listener interface.
package com.google.android.gms.tasks;

public interface Continuation {
    Object b(Task task) throws Exception;
}
