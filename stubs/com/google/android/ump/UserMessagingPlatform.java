// Stand-in for Google UMP UserMessagingPlatform: entry point to consent information and forms.
package com.google.android.ump;

import android.content.Context;

public final class UserMessagingPlatform {
    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context);
    }

    /** A form is available only while consent is required. */
    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener successListener, OnConsentFormLoadFailureListener failureListener) {
        ConsentInformation information = getConsentInformation(context);
        if (information.a()) {
            successListener.onConsentFormLoadSuccess(new ConsentForm(information));
        } else {
            failureListener.onConsentFormLoadFailure(new FormError("No consent form is needed."));
        }
    }
}
