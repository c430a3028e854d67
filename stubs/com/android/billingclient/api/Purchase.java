// Stand-in for Google Play Billing: Purchase, a purchase read from its JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    public final JSONObject c;

    public Purchase(String json, String signature) throws JSONException {
        this.c = new JSONObject(json);
    }
}
