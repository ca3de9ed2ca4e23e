/*
 * Wraps the app's private preferences file: strings read back with an empty default, and each
 * write goes through the one editor made in the constructor and is committed at once.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences with one editor kept open for writes.
 */
public final class Preferences {

    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public Preferences(Context context) {
        preferences = context.getSharedPreferences("renren_j_preference", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public String getString(String key) {
        // A missing key gives "", never null.
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        // commit writes synchronously, so the value is stored before this returns.
        editor.commit();
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }
}
