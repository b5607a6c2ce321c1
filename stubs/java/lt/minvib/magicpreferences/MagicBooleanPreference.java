/*
 * Replacement in stubs/ for the magicpreferences library, which no registry here serves: a typed
 * preference kept in SharedPreferences (the named set, or the app's default set when the name is
 * null); get returns the default while nothing is stored.
 */
package lt.minvib.magicpreferences;

import android.content.SharedPreferences;

public class MagicBooleanPreference extends MagicPreference<Boolean> {
    public MagicBooleanPreference(String setName, String key, Boolean defaultValue) {
        super(setName, key, defaultValue);
    }

    @Override
    protected Boolean read(SharedPreferences preferences) {
        return preferences.getBoolean(key, false);
    }

    @Override
    protected void write(SharedPreferences.Editor editor, Boolean value) {
        editor.putBoolean(key, value);
    }
}
