// Stand-in for Google UMP ConsentRequestParameters: options of a consent info update (none used).
package com.google.android.ump;

public class ConsentRequestParameters {
    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
