// Stand-in for Google UMP ConsentForm: a plain dialog whose OK button records consent.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;

public class ConsentForm {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    private final ConsentInformation information;

    ConsentForm(ConsentInformation information) {
        this.information = information;
    }

    public void show(Activity activity, OnConsentFormDismissedListener dismissedListener) {
        // A fixed one-button dialog, unlike UMP, whose form shows the publisher's configured
        // consent message.
        new AlertDialog.Builder(activity)
                .setTitle("Consent")
                .setMessage("This app uses your data to show ads.")
                .setPositiveButton("OK", (dialog, which) -> information.setConsentStatus(ConsentInformation.ConsentStatus.OBTAINED))
                .setOnDismissListener(dialog -> dismissedListener.onConsentFormDismissed(null))
                .show();
    }
}
