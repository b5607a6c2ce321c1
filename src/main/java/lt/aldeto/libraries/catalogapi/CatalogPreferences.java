/*
 * Declares static preference entries for the downloaded catalog: its downloaded flag, version, id,
 * name, last check time, newest version and area unit, plus the image option, server timeout and
 * cleaner data. Each entry pairs a set name, a key and a default, and is read through
 * get(context), as RetroUtils does with the timeout.
 */
package lt.aldeto.libraries.catalogapi;

import lt.minvib.magicpreferences.MagicBooleanPreference;
import lt.minvib.magicpreferences.MagicGsonPreference;
import lt.minvib.magicpreferences.MagicIntegerPreference;
import lt.minvib.magicpreferences.MagicLongPreference;
import lt.minvib.magicpreferences.MagicStringPreference;

// here downloaded settings are saved
public class CatalogPreferences {

    /**
     * Set name shared by the first seven entries below.
     */
    public static final String DEFAULT_SET = "noframe.lt.farmcatalog.preferences";

    public static final MagicBooleanPreference CATALOG_DOWNLOADED =
            new MagicBooleanPreference(DEFAULT_SET, "catalog_downloaded", false);

    public static final MagicStringPreference CATALOG_VERSION =
            new MagicStringPreference(DEFAULT_SET, "catalog_version", "");

    public static final MagicIntegerPreference CATALOG_ID =
            new MagicIntegerPreference(DEFAULT_SET, "catalog_id", 0);

    /**
     * Unlike the other string entries, the name defaults to null rather than "".
     */
    public static final MagicStringPreference CATALOG_NAME =
            new MagicStringPreference(DEFAULT_SET, "catalog_name", null);

    public static final MagicLongPreference CATALOG_LAST_CHECKED =
            new MagicLongPreference(DEFAULT_SET, "catalog_last_checked", 0L);

    public static final MagicStringPreference CATALOG_NEWEST_VERSION =
            new MagicStringPreference(DEFAULT_SET, "catalog_newest_version", "");

    public static final MagicStringPreference CATALOG_AREA_UNIT =
            new MagicStringPreference(DEFAULT_SET, "catalog_area_unit", "");

    /**
     * This and the three entries below pass null as the set name instead of DEFAULT_SET.
     */
    public static final MagicIntegerPreference CATALOG_IMAGE_DOWNLOAD_TYPE =
            new MagicIntegerPreference(null, "catalog_image_download_type", 0);

    /**
     * 5 * 60 * 1000 = 300000 ms, five minutes; RetroUtils reads it as milliseconds.
     */
    public static final MagicLongPreference CATALOG_SERVER_TIMEOUT =
            new MagicLongPreference(null, "catalog_server_timeout", 5L * 60l * 1000l);

    /**
     * Stores a CatalogCleaner object serialized with Gson; the default is null.
     */
    @Deprecated
    public static final MagicGsonPreference<CatalogCleaner> CATALOG_CLEANER =
            new MagicGsonPreference<>(null, "catalog_cleaner", null, CatalogCleaner.class);

    public static final MagicLongPreference CATALOG_CLEANER_DUE_DATE =
            new MagicLongPreference(null, "catalog_clean_due_to", 0L);

}
