/*
 * Replacement in stubs/ for the magicpreferences library, which no registry here serves: a typed
 * preference kept in SharedPreferences (the named set, or the app's default set when the name is
 * null); get returns the default while nothing is stored.
 */
package lt.minvib.magicpreferences;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class MagicPreference<T> {
    private final String setName;
    protected final String key;
    private final T defaultValue;

    protected MagicPreference(String setName, String key, T defaultValue) {
        this.setName = setName;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    private SharedPreferences preferences(Context context) {
        String name = setName != null ? setName : context.getPackageName() + "_preferences";
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public T get(Context context) {
        SharedPreferences preferences = preferences(context);
        return preferences.contains(key) ? read(preferences) : defaultValue;
    }

    /** Storing null removes the value, so get returns the default again. */
    public void set(Context context, T value) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (value == null) editor.remove(key);
        else write(editor, value);
        editor.apply();
    }

    protected abstract T read(SharedPreferences preferences);

    protected abstract void write(SharedPreferences.Editor editor, T value);
}
