// Stand-in for Google Mobile Ads OnInitializationCompleteListener: told when the SDK is ready.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    /** onInitializationComplete */
    void a(InitializationStatus status);
}
