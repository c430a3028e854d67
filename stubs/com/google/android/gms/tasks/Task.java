// Stand-in for Google Play services tasks (com.google.android.gms.tasks): the result of an asynchronous call.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public abstract class Task {
    /** addOnCompleteListener, called on the main thread. */
    public abstract Task b(OnCompleteListener listener);

    /** addOnFailureListener */
    public abstract Task c(Executor executor, OnFailureListener listener);

    /** addOnSuccessListener */
    public abstract Task d(Executor executor, OnSuccessListener listener);

    /** getException */
    public abstract Exception h();

    /** getResult */
    public abstract Object i();

    /** isSuccessful */
    public abstract boolean l();
}
