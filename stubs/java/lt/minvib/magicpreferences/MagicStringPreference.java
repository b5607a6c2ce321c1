/*
 * Replacement in stubs/ for the magicpreferences library, which no registry here serves: a typed
 * preference kept in SharedPreferences (the named set, or the app's default set when the name is
 * null); get returns the default while nothing is stored.
 */
package lt.minvib.magicpreferences;

import android.content.SharedPreferences;

public class MagicStringPreference extends MagicPreference<String> {
    public MagicStringPreference(String setName, String key, String defaultValue) {
        super(setName, key, defaultValue);
    }

    @Override
    protected String read(SharedPreferences preferences) {
        return preferences.getString(key, null);
    }

    @Override
    protected void write(SharedPreferences.Editor editor, String value) {
        editor.putString(key, value);
    }
}
