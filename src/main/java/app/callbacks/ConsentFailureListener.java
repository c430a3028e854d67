/*
 * Receives consent-information update failures and ignores them; the activity passed to the
 * constructor is not even stored.
 */
package app.callbacks;

import com.valnovo.arabamnerede.ui.SaveActivity;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public class ConsentFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public ConsentFailureListener(SaveActivity saveActivity) {
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
    }
}
