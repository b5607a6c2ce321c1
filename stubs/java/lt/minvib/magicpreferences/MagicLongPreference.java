/*
 * Replacement in stubs/ for the magicpreferences library, which no registry here serves: a typed
 * preference kept in SharedPreferences (the named set, or the app's default set when the name is
 * null); get returns the default while nothing is stored.
 */
package lt.minvib.magicpreferences;

import android.content.SharedPreferences;

public class MagicLongPreference extends MagicPreference<Long> {
    public MagicLongPreference(String setName, String key, Long defaultValue) {
        super(setName, key, defaultValue);
    }

    @Override
    protected Long read(SharedPreferences preferences) {
        return preferences.getLong(key, 0L);
    }

    @Override
    protected void write(SharedPreferences.Editor editor, Long value) {
        editor.putLong(key, value);
    }
}
