// Stand-in for Google data transport: retries.Function.
package com.google.android.datatransport.runtime.retries;

public interface Function {
    /** apply */
    Object a(Object input);
}
