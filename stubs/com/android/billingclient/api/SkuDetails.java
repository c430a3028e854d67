// Stand-in for Google Play Billing: SkuDetails, a product read from its JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetails {
    public final JSONObject a;

    public SkuDetails(String json) throws JSONException {
        this.a = new JSONObject(json);
    }

    /** getType */
    public String b() {
        return a.optString("type");
    }

    /** the package name, empty when absent */
    public String c() {
        return a.optString("packageName");
    }
}
