/*
 * After consent information updates successfully, this loads the activity's consent form, but only
 * when consentInformation.a() returns true; otherwise the update ends with no further action.
 */
package app.callbacks;

import com.valnovo.arabamnerede.ui.SaveActivity;
import com.google.android.ump.ConsentInformation;

public class ConsentSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final SaveActivity activity;

    public ConsentSuccessListener(SaveActivity saveActivity) {
        this.activity = saveActivity;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        SaveActivity saveActivity = this.activity;
        if (saveActivity.consentInformation.a()) {
            saveActivity.loadConsentForm();
        }
    }
}
