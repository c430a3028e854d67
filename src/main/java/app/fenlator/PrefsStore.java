/*
 * Static wrapper around the default SharedPreferences. The constructor must run once before any
 * static method, because each of them reads the field it sets. Writes use apply, so they are saved
 * asynchronously.
 */
package app.fenlator;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsStore {
    public static SharedPreferences preferences;

    public PrefsStore(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        // A missing key gives null here and false from getBoolean.
        return preferences.getString(key, null);
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public static void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public static void putDouble(String key, double value) {
        // The double is stored as its raw long bits, so it must be read back with getLong and
        // Double.longBitsToDouble.
        preferences.edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
    }

}
