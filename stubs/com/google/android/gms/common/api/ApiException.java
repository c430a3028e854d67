// Stand-in for Google Play services common.api: ApiException, a failed service call.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    /** mStatus */
    public final Status l;

    public ApiException(Status status) {
        super(status.m + ": ");
        this.l = status;
    }
}
