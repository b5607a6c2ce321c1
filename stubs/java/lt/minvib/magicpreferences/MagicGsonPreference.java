/*
 * Replacement in stubs/ for the magicpreferences library, which no registry here serves: a typed
 * preference kept in SharedPreferences (the named set, or the app's default set when the name is
 * null); get returns the default while nothing is stored.
 */
package lt.minvib.magicpreferences;

import android.content.SharedPreferences;

import com.google.gson.Gson;

/** Keeps an object as its Gson JSON text. */
public class MagicGsonPreference<T> extends MagicPreference<T> {
    private static final Gson GSON = new Gson();
    private final Class<T> type;

    public MagicGsonPreference(String setName, String key, T defaultValue, Class<T> type) {
        super(setName, key, defaultValue);
        this.type = type;
    }

    @Override
    protected T read(SharedPreferences preferences) {
        return GSON.fromJson(preferences.getString(key, null), type);
    }

    @Override
    protected void write(SharedPreferences.Editor editor, T value) {
        editor.putString(key, GSON.toJson(value));
    }
}
