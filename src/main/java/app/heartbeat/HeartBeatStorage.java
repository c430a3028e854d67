/*
 * Keeps the time of each tag's last heartbeat in the "FirebaseAppHeartBeat" preferences and tells
 * callers whether a given time falls on a new day for that tag, judged by comparing formatted
 * dates.
 */
package app.heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HeartBeatStorage {
    /**
     * Two times count as the same day only when their day/month/year and zone-name strings match
     * exactly.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd/MM/yyyy z");

    public final SharedPreferences preferences;

    public static HeartBeatStorage instance;

    /**
     * Returns true and stores now when the tag is absent or its stored time formats to another
     * day; otherwise returns false and keeps the old time.
     */
    public synchronized boolean tryRecordToday(String tag, long now) {
        if (preferences.contains(tag)) {
            long lastHeartBeat = preferences.getLong(tag, -1);
            Date lastDate = new Date(lastHeartBeat);
            Date today = new Date(now);
            if (!DATE_FORMAT.format(lastDate).equals(DATE_FORMAT.format(today))) {
                preferences.edit().putLong(tag, now).apply();
                return true;
            }
            return false;
        } else {
            preferences.edit().putLong(tag, now).apply();
            return true;
        }
    }

    public HeartBeatStorage(Context appContext) {
        this.preferences = appContext.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE);
        appContext.getSharedPreferences("FirebaseAppHeartBeatStorage", Context.MODE_PRIVATE);
    }
}
