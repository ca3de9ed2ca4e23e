package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

/**
 * The app's database: preference_table holds the key/value pairs that PrefStore caches.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        // Version 1; a higher number would call onUpgrade, which changes nothing.
        super(context, "meltavex.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // key is the primary key, so insert's replace overwrites the row with the same key.
        db.execSQL("CREATE TABLE preference_table (key TEXT PRIMARY KEY, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * @return every stored key with its value
     */
    public HashMap loadPreferences() {
        HashMap values = new HashMap();
        Cursor cursor = getReadableDatabase().query("preference_table", new String[] {"key", "value"}, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                // Keys are unique, so each row gives one entry; a NULL value comes back as null.
                values.put(cursor.getString(0), cursor.getString(1));
            }
        } finally {
            cursor.close();
        }
        return values;
    }

    /**
     * Stores a row, replacing the one with the same key.
     * @return the row id, or -1 on failure
     */
    public long insert(ContentValues values, String table) {
        // replace deletes the conflicting row and inserts the new one, so the row id can change.
        return getWritableDatabase().replace(table, null, values);
    }
}
