// Stand-in for Google data transport: SQLiteEventStore's nested types.
package com.google.android.datatransport.runtime.scheduling.persistence;

public final class SQLiteEventStore {
    public interface Producer {
        /** produce */
        Object e();
    }

    public interface Function {
        /** apply */
        Object a(Object input);
    }

    /** An event metadata entry. */
    public static final class Metadata {
        public final String a;
        public final String b;

        public Metadata(String key, String value, Object unused) {
            this.a = key;
            this.b = value;
        }
    }
}
