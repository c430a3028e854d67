// Stand-in for Google Play services tasks: a listener interface.
package com.google.android.gms.tasks;

public interface OnCompleteListener {
    void onComplete(Task task);
}
