// Stand-in for Google data transport: Encoding, the name of an event payload format.
package com.google.android.datatransport;

public final class Encoding {
    public final String a;

    public Encoding(String name) {
        this.a = name;
    }
}
