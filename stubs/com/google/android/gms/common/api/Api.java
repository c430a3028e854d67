// Stand-in for Google Play services common.api: Api, the key naming one service's API.
package com.google.android.gms.common.api;

public final class Api<O extends Api.ApiOptions> {
    public final String name;

    public Api(String name) {
        this.name = name;
    }

    public interface ApiOptions {
        final class NoOptions implements ApiOptions {
        }
    }
}
