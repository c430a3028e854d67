package app.parcel;

import android.os.Parcelable;

import java.lang.reflect.Method;

import collection.KeyValueMap;

/**
 * Keyed field reading and writing over some backing store; ParcelStream backs it with a Parcel.
 * The caches are shared with nested copies so reflection lookups happen once per class.
 */
public abstract class ParcelBase {
    public final KeyValueMap<String, Method> classWriteCache;
    public final KeyValueMap<String, Method> classReadCache;
    public final KeyValueMap<String, Class> classCache;

    public ParcelBase(KeyValueMap<String, Method> writeCache, KeyValueMap<String, Method> readCache, KeyValueMap<String, Class> classCache) {
        this.classWriteCache = writeCache;
        this.classReadCache = readCache;
        this.classCache = classCache;
    }

    /** Starts the field with this key, closing the one before. */
    public abstract void writeFieldStart(int key);

    /** Closes the field being written. */
    public abstract void finishField();

    /** A stream over the current field, sharing the caches. */
    public abstract ParcelBase copyForNested();

    /** Moves to the field with this key; false when it is absent. */
    public abstract boolean seekKey(int key);

    public abstract boolean readBoolean();

    public abstract void writeBoolean(boolean value);

    public abstract byte[] readByteArray();

    public abstract void writeByteArray(byte[] value);

    public abstract CharSequence readCharSequence();

    public abstract void writeCharSequence(CharSequence value);

    public abstract int readInt();

    public abstract void writeInt(int value);

    public abstract <T extends Parcelable> T readParcelable();

    public abstract void writeParcelable(Parcelable parcelable);

    public abstract String readString();

    public abstract void writeString(String value);
}
