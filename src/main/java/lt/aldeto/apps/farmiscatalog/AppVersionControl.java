package lt.aldeto.apps.farmiscatalog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import lt.aldeto.apps.farmiscatalog.ui.activities.ChooseCatalogCustomCatalogActivity;
import lt.aldeto.libraries.catalogapi.CatalogPreferences;
import lt.minvib.magicpreferences.MagicBooleanPreference;
import lt.minvib.magicpreferences.MagicIntegerPreference;

public class AppVersionControl {

    /**
     * Stored value is compared with VERSION_CODE (28) at every start. The third argument is the
     * current code.
     */
    public static final MagicIntegerPreference APP_VERSION = new MagicIntegerPreference("aldeto_app_version_controll", "app_version", BuildConfig.VERSION_CODE);
    public static final MagicBooleanPreference FORCE_CATALOG_UPDATE= new MagicBooleanPreference("aldeto_app_version_controll", "force_catalog_update", false);


    /**
     * Prompts only when a forced update is pending and a catalog already exists. The flag stays
     * set until catalogDownloaded, so the prompt repeats on every open. "No" just closes the
     * dialog.
     */
    public static void catalogActivityOpened(final Context ctx) {
        if( FORCE_CATALOG_UPDATE.get(ctx) && CatalogPreferences.CATALOG_DOWNLOADED.get(ctx)) { //jei force update, o katalogas jau buvo parsiustas
            new AlertDialog.Builder(ctx)
                    .setTitle(R.string.attention)
                    .setMessage(R.string.catalog_update_available_get_it_now)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(ctx, ChooseCatalogCustomCatalogActivity.class);
                            // Data you need to pass to activity
                            intent.putExtra("flag", true);
                            // Passes the current catalog id so the chooser reopens the same
                            // catalog in update mode.
                            intent.putExtra("selected", CatalogPreferences.CATALOG_ID.get(ctx));
                            intent.putExtra("update", true);
                            ctx.startActivity(intent);
                        }
                    })
                    .setNegativeButton(R.string.btn_no, null)
                    .show();
        }
    }

    public static void catalogDownloaded(final Context ctx) {
        FORCE_CATALOG_UPDATE.set(ctx, false);
    }

    /**
     * The stored code is written only after onAppUpdate returns, so if onAppUpdate throws, it runs
     * again on the next start. The check is plain inequality, so a downgrade also triggers it. A
     * start that finds the current code stores it too, so a later update sees the old code.
     */
    public static void validateCatalogVersion(Context ctx) {
        int current = APP_VERSION.get(ctx);
        if (current == BuildConfig.VERSION_CODE) {
            APP_VERSION.set(ctx, current);
            return;
        }

        onAppUpdate(ctx, current, BuildConfig.VERSION_CODE);
        APP_VERSION.set(ctx, BuildConfig.VERSION_CODE);
    }

    public static void onAppUpdate(Context ctx, int oldVersion, int newVersionCode) {
    }


}
