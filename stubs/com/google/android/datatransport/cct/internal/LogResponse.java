// Stand-in for Google data transport: LogResponse, the server's answer to an upload.
package com.google.android.datatransport.cct.internal;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;

public abstract class LogResponse {
    /** Reads nextRequestWaitMillis from the JSON answer. */
    public static LogResponse a(Reader reader) throws IOException {
        JsonReader json = new JsonReader(reader);
        try {
            json.beginObject();
            while (json.hasNext()) {
                if (!json.nextName().equals("nextRequestWaitMillis")) {
                    json.skipValue();
                } else if (json.peek() == JsonToken.STRING) {
                    return new AutoValue_LogResponse(Long.parseLong(json.nextString()));
                } else {
                    return new AutoValue_LogResponse(json.nextLong());
                }
            }
            throw new IOException("Response is missing nextRequestWaitMillis");
        } finally {
            json.close();
        }
    }
}
