/*
 * Holds a SaveActivity reference for the ActivityCallback interface and declares no methods of its
 * own.
 */
package app.callbacks;

import com.valnovo.arabamnerede.ui.SaveActivity;

import listeners.ActivityCallback;

public class SaveActivityCallback implements ActivityCallback {
    public final SaveActivity activity;

    public SaveActivityCallback(SaveActivity saveActivity) {
        this.activity = saveActivity;
    }
}
