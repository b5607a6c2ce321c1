/*
 * Holds three preference handles in the app_preferences store. Each is built from that store name,
 * a key and a default: an empty string for the cached email, false for the congrats flag and 0 for
 * the disclaimer value.
 */
package lt.aldeto.apps.farmiscatalog.data.preferences;

import lt.minvib.magicpreferences.MagicBooleanPreference;
import lt.minvib.magicpreferences.MagicIntegerPreference;
import lt.minvib.magicpreferences.MagicStringPreference;

public class AppPreferences {
  public static final MagicStringPreference USER_EMAIL = new MagicStringPreference("app_preferences", "problem_cached_email", "");
  public static final MagicBooleanPreference CONGRATS_VIEW_SHOW = new MagicBooleanPreference("app_preferences", "congrats_view_show", false);
  public static final MagicIntegerPreference DISCLAIMER_SHOWN = new MagicIntegerPreference("app_preferences", "disclaimer_shown", 0);
}
