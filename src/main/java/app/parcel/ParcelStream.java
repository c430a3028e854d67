/*
 * Reads and writes keyed fields in a Parcel. writeFieldStart puts a length placeholder and a key
 * before each value, and finishField back-fills that length once the value is written. seekKey
 * walks these headers by their lengths, so a reader can skip fields it doesn't want. copyForNested
 * makes a stream for a nested value that shares the parcel and the method and class caches.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

import collection.KeyValueMap;

public class ParcelStream extends ParcelBase {

    public final Parcel parcel;
    public final int startPosition, dataSize;

    /**
     * Maps each key to the position of its length placeholder.
     */
    public final SparseIntArray positionMap = new SparseIntArray();
    /**
     * readOffset is the position of the next unread field header. nextKey is the key of the header
     * read last, and -1 before any.
     */
    public int pendingKey = -1, readOffset = 0, nextKey = -1;
    public final String prefix;

    @Override
    public void writeFieldStart(int key) {
        finishField();
        pendingKey = key;
        positionMap.put(key, parcel.dataPosition());
        // The length counts the 8 header bytes plus the value.
        parcel.writeInt(0x00000000); // placeholder length, filled in by finishField()
        parcel.writeInt(key);
    }

    public ParcelStream(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new KeyValueMap<>(), new KeyValueMap<>(), new KeyValueMap<>());
    }

    public ParcelStream(Parcel p, int start, int size, String pre, KeyValueMap<String, Method> wm, KeyValueMap<String, Method> rm, KeyValueMap<String, Class> cm) {
        super(wm, rm, cm);
        parcel = p;
        startPosition = start;
        dataSize = size;
        readOffset = start;
        prefix = pre;
    }

    @Override
    public void finishField() {
        if (pendingKey >= 0) {
            // Example: a field starts at 100 and holds one int. curr is 108 + 4 = 112, so 12 is
            // written at 100.
            int prev = positionMap.get(pendingKey), curr = parcel.dataPosition();
            parcel.setDataPosition(prev);
            parcel.writeInt(curr - prev);
            parcel.setDataPosition(curr);
        }
    }

    @Override
    public ParcelBase copyForNested() {
        // The nested stream reads up to the end of the field just sought, or up to dataSize if no
        // seek has run yet. Its prefix gets two more spaces.
        return new ParcelStream(parcel, parcel.dataPosition(), readOffset == startPosition ? dataSize : readOffset, prefix + "  ", classWriteCache, classReadCache, classCache);
    }

    @Override
    public boolean readBoolean() {
        // Any nonzero int reads as true.
        return parcel.readInt() != 0;
    }

    @Override
    public void writeBoolean(boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    @Override
    public byte[] readByteArray() {
        int length = parcel.readInt();
        // -1 is the marker writeByteArray uses for null.
        if (length < 0) return null;
        byte[] d = new byte[length];
        parcel.readByteArray(d);
        return d;
    }

    @Override
    public void writeByteArray(byte[] value) {
        if (value != null) {
            parcel.writeInt(value.length);
            // Parcel.writeByteArray stores its own length too, so each array carries two length
            // ints.
            parcel.writeByteArray(value);
        } else parcel.writeInt(-1);
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    @Override
    public void writeCharSequence(CharSequence value) {
        TextUtils.writeToParcel(value, parcel, 0);
    }

    @Override
    public int readInt() {
        return parcel.readInt();
    }

    @Override
    public void writeInt(int value) {
        parcel.writeInt(value);
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        return parcel.readParcelable(ParcelStream.class.getClassLoader());
    }

    @Override
    public void writeParcelable(Parcelable parcelable) {
        parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public String readString() {
        return parcel.readString();
    }

    @Override
    public void writeString(String value) {
        parcel.writeString(value);
    }

    @Override
    public boolean seekKey(int key) {
        while (readOffset < dataSize) {
            // After a header is read, the parcel sits at that field's value, so returning true
            // leaves it ready to read.
            if (nextKey == key) return true;
            // keys are written in ascending order; once past the wanted key it is absent
            if (nextKey > key) return false;
            // skip to next key
            parcel.setDataPosition(readOffset);
            int len = parcel.readInt();
            nextKey = parcel.readInt();
            // len includes the header, so this jumps to the next header.
            readOffset += len;
        }
        // This catches a key whose header ended exactly at dataSize.
        return nextKey == key;
    }
}
