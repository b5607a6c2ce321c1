/*
 * Describes the four premium features (each with an id, title, description, icon and two colors)
 * and gates the opening of catalog items. The same four PremiumFeature instances are exposed in
 * two ways: keyed by id in featuresMap and in a fixed order in featuresList. For products and
 * problems, SubscriptionsPreferences.requestShowItem decides whether the item opens at once.
 * Otherwise LimitedAccessContentDialog is shown, and the grant callback runs only if that dialog
 * reports onGranted.
 */
package lt.aldeto.apps.farmiscatalog.data

import android.content.Context
import android.graphics.Color

import androidx.appcompat.app.AppCompatActivity

import lt.aldeto.apps.farmiscatalog.R
import lt.aldeto.apps.farmiscatalog.data.preferences.SubscriptionsPreferences
import lt.aldeto.apps.farmiscatalog.data.subscriptions.PremiumFeature
import lt.aldeto.apps.farmiscatalog.ui.dialogs.LimitedAccessContentDialog
import lt.aldeto.apps.farmiscatalog.ui.dialogs.LimitedAccessDialog
import lt.aldeto.libraries.catalogapi.database.models.ModelProblem
import lt.aldeto.libraries.catalogapi.database.models.ModelProduct

/**
 * The feature properties resolve their strings when the object is constructed, so the texts follow
 * the context's locale at that moment.
 */
class PremiumPermissionsManager(val context: Context) {
    companion object {
        /**
         * These ids are the keys of featuresMap and are passed into each PremiumFeature; lookups
         * by id must use exactly these strings.
         */
        const val FEATURE_NO_ADS = "no_ads"
        const val FEATURE_OFFLINE_USAGE = "ofline_usage"
        const val FEATURE_UNLIMITED = "unlimited"
        const val FEATURE_FIRST_UPDATES = "first_updates"
    }

    /**
     * Arguments: id, title, description, icon resource, then two colors parsed from hex strings by
     * Color.parseColor.
     */
    val featureNoAds = PremiumFeature(
            FEATURE_NO_ADS,
            context.getString(R.string.pro_ad_no_ads),
            context.getString(R.string.pro_ad_no_ads_desc),
            R.mipmap.icon_no_ads,
            Color.parseColor("#0075ae"),
            Color.parseColor("#00b8ae")
    )

    val featureOfflineUsage = PremiumFeature(
            FEATURE_OFFLINE_USAGE,
            context.getString(R.string.pro_ad_all_images),
            context.getString(R.string.pro_ad_all_images_desc),
            R.mipmap.icon_add_picture,
            Color.parseColor("#38cb85"),
            Color.parseColor("#077886")
    )

    val featureUnlimited = PremiumFeature(
            FEATURE_UNLIMITED,
            context.getString(R.string.pro_ad_unlock),
            context.getString(R.string.pro_ad_unlock_desc),
            R.mipmap.icon_unlimited,
            Color.parseColor("#003f3e"),
            Color.parseColor("#00cce9")
    )

    val featureFirstUpdates = PremiumFeature(
            FEATURE_FIRST_UPDATES,
            context.getString(R.string.pro_ad_update_first),
            context.getString(R.string.pro_ad_update_first_desc),
            R.mipmap.icon_first_updates,
            Color.parseColor("#2e5497"),
            Color.parseColor("#68c0df")
    )

    /**
     * mapOf keeps insertion order, so iterating the map gives the same order as featuresList.
     */
    val featuresMap = mapOf(FEATURE_NO_ADS to featureNoAds,
            FEATURE_OFFLINE_USAGE to featureOfflineUsage,
            FEATURE_UNLIMITED to featureUnlimited,
            FEATURE_FIRST_UPDATES to featureFirstUpdates
    )

    val featuresList: List<PremiumFeature> = listOf(
            featureNoAds,featureOfflineUsage,featureUnlimited,featureFirstUpdates
    )

    /**
     * A null activity returns without ever calling grantListener. If the access dialog is
     * dismissed without a grant, the listener is not called either.
     */
    fun requestShowProductInfo(activity: AppCompatActivity?, product: ModelProduct, grantListener: (ModelProduct) -> Unit) {
        if(activity == null) return
        if(SubscriptionsPreferences.requestShowItem(activity)) {
            grantListener(product)
        }else{
            LimitedAccessContentDialog.show(
                    activity,
                    object: LimitedAccessDialog.OnPurchasedOrAdPlayedListener{
                        override fun onGranted() {
                            grantListener(product)
                        }
                    }
            )
        }
    }

    /**
     * Follows the same flow as requestShowProductInfo, but for a ModelProblem.
     */
    fun requestShowProblemInfo(activity: AppCompatActivity?, problem: ModelProblem, grantListener: (ModelProblem) -> Unit) {
        if(activity == null) return
        if(SubscriptionsPreferences.requestShowItem(activity)) {
            grantListener(problem)
        }else{
            LimitedAccessContentDialog.show(
                    activity,
                    object: LimitedAccessDialog.OnPurchasedOrAdPlayedListener{
                        override fun onGranted() {
                            grantListener(problem)
                        }
                    }
            )
        }
    }

    /**
     * Full-screen images are not gated: for a non-null activity, the position goes straight back
     * to the listener, with no requestShowItem check and no dialog.
     */
    fun requestShowFullScreenImage(activity: AppCompatActivity?, position: Int, grantListener: (Int) -> Unit){
        if(activity == null) return
        grantListener(position)
    }

}
