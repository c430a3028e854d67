// Stand-in for Google data transport: CctTransportBackend, which posts event batches as JSON.
package com.google.android.datatransport.cct;

import java.net.URL;

public final class CctTransportBackend {
    /** the request encoder */
    public final a5.c_2 a = new a5.c_2();
    /** read timeout in milliseconds */
    public final int g;

    public CctTransportBackend(int readTimeout) {
        this.g = readTimeout;
    }

    public static final class HttpRequest {
        public final URL a;
        public final Object b;
        /** API key, or null */
        public final String c;

        public HttpRequest(URL url, Object request, String apiKey) {
            this.a = url;
            this.b = request;
            this.c = apiKey;
        }
    }

    public static final class HttpResponse {
        public final int a;
        /** redirect target, or null */
        public final URL b;
        public final long c;

        public HttpResponse(int code, URL redirect, long nextRequestMillis) {
            this.a = code;
            this.b = redirect;
            this.c = nextRequestMillis;
        }
    }
}
