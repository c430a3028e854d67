/*
 * Keeps a location history table in a version 1 SQLite database. One writable connection is opened
 * in the constructor and reused for every insert.
 */
package app.fenlator;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HistoryDatabase extends SQLiteOpenHelper {

    public final SQLiteDatabase database;

    public HistoryDatabase(Context context) {
        super(context, "db_fenlator", null, 1);
        // Opening the database here runs onCreate on first use, so the table exists before
        // insertHistory is called.
        database = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE tb_history(id INTEGER PRIMARY KEY AUTOINCREMENT,longitude TEXT,latitude TEXT,time TEXT,adress TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void insertHistory(String longitude, String latitude, String time, String adress) {
        ContentValues values = new ContentValues();
        values.put("longitude", longitude);
        values.put("latitude", latitude);
        values.put("time", time);
        values.put("adress", adress);
        // Every value goes into a TEXT column, and the id column is filled by AUTOINCREMENT.
        database.insert("tb_history", null, values);
    }
}
