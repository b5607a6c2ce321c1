/*
 * Builds the cross-promotion dialog through the apps_promo library and reports its events to
 * analytics. Both entry points create a fresh AppsPromo whose title colour, campaign, trigger,
 * video and button settings come from FireConfigs. They also pass it the same fixed list of six
 * promoted apps and send show, dismiss and app-open events to AppsPromoAnalytics. showIf leaves
 * the decision to the library's conditions and uses the remote descriptions flag. show asks the
 * library to display the dialog regardless of those conditions, with descriptions always on.
 */
package lt.aldeto.apps.farmiscatalog.ui.dialogs

import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import lt.aldeto.apps.farmiscatalog.FireConfigs
import lt.aldeto.apps.farmiscatalog.R
import lt.aldeto.apps.farmiscatalog.monitors.AppsPromoAnalytics
import lt.aldeto.libraries.apps_promo.AppsPromo
import lt.aldeto.libraries.apps_promo.models.AppPromoModel
import lt.aldeto.libraries.apps_promo.parent_interfaces.Callbacks

class FamAppsPromoDialog {

    /**
     * Show dialog if it meets promo conditions
     * @return if dialog was shown or not
     */
    fun showIf(activity: AppCompatActivity): Boolean {
        // Read once, so the dialog and every analytics event from this call use the same flag
        // value.
        val isDescriptionsEnabled = FireConfigs.isAppsPromoDescriptionsEnabled()
        // The result is the library's own answer. Here the activity is also passed as the last
        // argument, which show does not do.
        return getAppsPromo(activity).showIf(getList(activity), isDescriptionsEnabled, object: Callbacks {
            override fun onShow() {
                AppsPromoAnalytics.sendAppsPromoShown(activity, isDescriptionsEnabled)
            }

            // interestLevel comes from the library and goes to analytics unchanged.
            override fun onDismiss(interestLevel: Int) {
                AppsPromoAnalytics.sendAppsPromoDismissed(activity, interestLevel, isDescriptionsEnabled)
            }

            override fun onAppOpened(packageName: String) {
                AppsPromoAnalytics.sendAppsPromoAppOpened(activity, packageName, isDescriptionsEnabled)
            }
        }, activity)
    }

    /**
     * Show dialog regardless of external conditions
     * @return if dialog was shown or not
     */
    fun show(activity: AppCompatActivity): Boolean {
        // Descriptions are fixed to true here, so the analytics events below also report true
        // instead of the remote flag.
        return getAppsPromo(activity).show(getList(activity), true, object: Callbacks {
            override fun onShow() {
                AppsPromoAnalytics.sendAppsPromoShown(activity, true)
            }

            override fun onDismiss(interestLevel: Int) {
                AppsPromoAnalytics.sendAppsPromoDismissed(activity, interestLevel, true)
            }

            override fun onAppOpened(packageName: String) {
                AppsPromoAnalytics.sendAppsPromoAppOpened(activity, packageName, true)
            }
        })
    }

    /**
     * A new AppsPromo is built on each call, so every FireConfigs value is read again each time
     * the dialog is requested. Named arguments keep this long parameter list matched by name
     * rather than by position.
     */
    private fun getAppsPromo(activity: AppCompatActivity): AppsPromo {
        return AppsPromo(
                activity = activity,
                title = activity.getString(R.string.popup_title),
                titleColor = ContextCompat.getColor(activity, R.color.colorPromoDialog),
                isSingleAppCampaign = FireConfigs.getPromoIsSingleAppCampaign(),
                isVideoCampaign = FireConfigs.getPromoIsVideoCampaign(),
                mainImageUrl = FireConfigs.getPromoMainImageUrl(),
                iconImageUrl = FireConfigs.getPromoIconImageUrl(),
                mainAppTitle = FireConfigs.getPromoAppTitle(),
                mainAppDescription = FireConfigs.getPromoAppDescription(),
                mainAppPackageName = FireConfigs.getPromoAppPackageName(),
                triggerOpenCount = FireConfigs.getPromoTriggerOpenCount(),
                triggerTimeInHours = FireConfigs.getPromoTriggerTimeInHours(),
                videoId = FireConfigs.getPromoVideoId(),
                showCount = FireConfigs.getPromoShowCount(),
                campaignId = FireConfigs.getPromoCampaignId(),
                dialogType = FireConfigs.getPromoDialogType(),
                actionButtonStringTerm = FireConfigs.getPromoActionButtonStringTerm(),
                closeButtonStringTerm = FireConfigs.getPromoCloseButtonStringTerm())
    }

    /**
     * Each entry pairs a localized name and description with a package name and a launcher icon.
     * The package name has a URL-encoded referrer appended after '&': utm_source=app_fam and
     * utm_medium=apps_promo. The !! throws if a drawable cannot be loaded.
     */
    private fun getList(context: Context): List<AppPromoModel> {
        return listOf(
                AppPromoModel(context.getString(R.string.fa_name),
                        context.getString(R.string.fa_description),
                        "lt.noframe.farmisfieldnavigator.free&referrer=utm_source%3Dapp_fam%26utm_medium%3Dapps_promo",
                        ContextCompat.getDrawable(context, R.mipmap.field_navigator_logo)!!),
                AppPromoModel(context.getString(R.string.ca_name),
                        context.getString(R.string.ca_description),
                        "lt.aldeto.apps.farmismarket&referrer=utm_source%3Dapp_fam%26utm_medium%3Dapps_promo",
                        ContextCompat.getDrawable(context, R.mipmap.co_spy_logo)!!),
                AppPromoModel(context.getString(R.string.calc_name),
                        context.getString(R.string.calc_description),
                        "lt.aldeto.apps.agrocalculator&referrer=utm_source%3Dapp_fam%26utm_medium%3Dapps_promo",
                        ContextCompat.getDrawable(context, R.mipmap.calc_agro_logo)!!),
                AppPromoModel(context.getString(R.string.ss_name),
                        context.getString(R.string.ss_description),
                        "com.noframe.farmissoilsamples&referrer=utm_source%3Dapp_fam%26utm_medium%3Dapps_promo",
                        ContextCompat.getDrawable(context, R.mipmap.soil_logo)!!),
                AppPromoModel(context.getString(R.string.ab_name),
                        context.getString(R.string.ab_description),
                        "lt.aldeto.apps.farmiscatalog&referrer=utm_source%3Dapp_fam%26utm_medium%3Dapps_promo",
                        ContextCompat.getDrawable(context, R.mipmap.agro_logo)!!),
                AppPromoModel(context.getString(R.string.sc_name),
                        context.getString(R.string.sc_description),
                        "lt.aldeto.apps.sprayercalibrator&referrer=utm_source%3Dapp_fam%26utm_medium%3Dapps_promo",
                        ContextCompat.getDrawable(context, R.mipmap.sc_logo)!!)
        )
    }
}
