// Stand-in for Google data transport: TransportContext, the backend events are sent to.
package com.google.android.datatransport.runtime;

public final class TransportContext {
}
