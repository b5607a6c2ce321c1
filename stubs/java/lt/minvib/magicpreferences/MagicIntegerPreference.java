/*
 * Replacement in stubs/ for the magicpreferences library, which no registry here serves: a typed
 * preference kept in SharedPreferences (the named set, or the app's default set when the name is
 * null); get returns the default while nothing is stored.
 */
package lt.minvib.magicpreferences;

import android.content.SharedPreferences;

public class MagicIntegerPreference extends MagicPreference<Integer> {
    public MagicIntegerPreference(String setName, String key, Integer defaultValue) {
        super(setName, key, defaultValue);
    }

    @Override
    protected Integer read(SharedPreferences preferences) {
        return preferences.getInt(key, 0);
    }

    @Override
    protected void write(SharedPreferences.Editor editor, Integer value) {
        editor.putInt(key, value);
    }
}
