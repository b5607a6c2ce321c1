/*
 * When a catalog is picked, shows the picture download type dialog and acts on the chosen type. It
 * stores the type, and sends unsubscribed users to the subscriptions screen for types above 1.
 * Otherwise it either starts the download here when flag is set, or returns the catalog, its
 * version and decoded area unit to the caller as RESULT_OK and finishes.
 */
package lt.aldeto.apps.farmiscatalog.ui.activities

import android.app.Activity
import android.content.Intent
import lt.aldeto.apps.farmiscatalog.data.preferences.SubscriptionsPreferences
import lt.aldeto.apps.farmiscatalog.ui.dialogs.PicturesDownloadSelectionDialog
import lt.aldeto.apps.farmiscatalog.utils.DecodeAreaUnits
import lt.aldeto.libraries.catalogapi.CatalogPreferences
import lt.aldeto.libraries.catalogapi.api.models.catalogs.ModelApiCatalog
import java.io.Serializable

class ChooseCatalogCustomCatalogActivity : CatalogActivityChooseCatalog() {

    override fun showCatalogImageDownloadTypeDialog(catalog: ModelApiCatalog?) {
        val userSubscribed = SubscriptionsPreferences.USER_IS_SUBSCRIBED.get(this)
        val listener = object : PicturesDownloadSelectionDialog.OnSelectedImageDownloadTypeListener {
            override fun onImageDownloadTypeSelected(id: Int) {
                // A null catalog makes the selection a silent no-op.
                if (catalog == null) return
                onImageDownloadTypeSelected(catalog, id)
            }
        }
        // The !! throws if the subscription preference returns null.
        PicturesDownloadSelectionDialog.show(this, listener, userSubscribed!!)
    }

    fun onImageDownloadTypeSelected(catalog: ModelApiCatalog, id: Int) {
        // Stored before the subscription check, so a denied type still stays saved.
        CatalogPreferences.CATALOG_IMAGE_DOWNLOAD_TYPE.set(this, id)

        val userSubscribed = SubscriptionsPreferences.USER_IS_SUBSCRIBED.get(this)
        // Download types above 1 need a subscription
        if ((id > 1) && !userSubscribed) {
            val intent = Intent(this, SubscriptionsActivity::class.java)
            intent.putExtra("denied_feature", "ofline_usage")
            startActivity(intent)
        } else {
            if (flag) {
                // The !! throws if the catalog has no id.
                mCatalogId = catalog.id!!
                mCatalogVersion = catalog.version
                mCatalogUnit = DecodeAreaUnits.getFromInt(catalog.areaUnit)
                launchDownload()
            } else {
                val resultIntent = Intent()
                // The cast throws ClassCastException if the catalog object is not Serializable.
                resultIntent.putExtra("catalog", catalog as Serializable)
                resultIntent.putExtra("catalogVersion", catalog.version)
                resultIntent.putExtra("catalogAreaUnit", DecodeAreaUnits.getFromInt(catalog.areaUnit))
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }
        }
    }
}
