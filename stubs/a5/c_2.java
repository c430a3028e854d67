// Stand-in for Firebase encoders: the JSON data encoder.
package a5;

import java.io.IOException;
import java.io.Writer;

import org.json.JSONObject;

public final class c_2 {
    /** encode: writes maps, lists, arrays and plain values as JSON, then flushes. */
    public void a(Object value, Writer writer) throws y4.c_2, IOException {
        Object json = JSONObject.wrap(value);
        if (json == null) {
            throw new y4.c_2("Couldn't find encoder for type " + value.getClass().getCanonicalName());
        }
        writer.write(json instanceof String || json instanceof Character ? JSONObject.quote(json.toString()) : json.toString());
        writer.flush();
    }
}
