/*
 * When a consent form is dismissed, this asks the activity to load the consent form again. The
 * FormError argument is never read, so dismissal with or without an error behaves the same.
 */
package app.callbacks;

import com.valnovo.arabamnerede.ui.SaveActivity;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final SaveActivity activity;

    public ConsentDismissListener(SaveActivity saveActivity) {
        this.activity = saveActivity;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        SaveActivity saveActivity = this.activity;
        saveActivity.loadConsentForm();
    }
}
