/*
 * Replacement in stubs/ for the apps-promo library, which no registry here serves. AppsPromo shows
 * a dialog with its title and the promoted apps (icon, name and, when descriptions are on, the
 * description). Tapping an app opens its store page and calls onAppOpened; closing calls onDismiss
 * with 1 when an app was opened, else 0. showIf counts the app's opens (each call) and the hours
 * since the first, in SharedPreferences, and shows once both reach their triggers, then counts
 * again; show always shows.
 */
package lt.aldeto.libraries.apps_promo

import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import lt.aldeto.libraries.apps_promo.models.AppPromoModel
import lt.aldeto.libraries.apps_promo.parent_interfaces.Callbacks
import stubsupport.Prompts

class AppsPromo(
        val activity: AppCompatActivity,
        val title: String,
        val titleColor: Int,
        val isSingleAppCampaign: Boolean,
        val isVideoCampaign: Boolean,
        val mainImageUrl: String,
        val iconImageUrl: String,
        val mainAppTitle: String,
        val mainAppDescription: String,
        val mainAppPackageName: String,
        val triggerOpenCount: Int,
        val triggerTimeInHours: Long,
        val videoId: String,
        val showCount: Int,
        val campaignId: Int,
        val dialogType: Int,
        val actionButtonStringTerm: String,
        val closeButtonStringTerm: String) {

    fun showIf(apps: List<AppPromoModel>, showDescriptions: Boolean, callbacks: Callbacks, activity: AppCompatActivity): Boolean {
        if (!Prompts.due(activity, "apps_promo", true, triggerOpenCount, triggerTimeInHours.toFloat(), Int.MAX_VALUE)) return false
        return show(apps, showDescriptions, callbacks)
    }

    fun show(apps: List<AppPromoModel>, showDescriptions: Boolean, callbacks: Callbacks): Boolean {
        var opened = 0
        val list = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        val dialog = AlertDialog.Builder(activity)
                .setTitle(SpannableString(title).apply { setSpan(ForegroundColorSpan(titleColor), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) })
                .setView(ScrollView(activity).apply { addView(list) })
                .setNegativeButton("Close", null)
                .setOnDismissListener { callbacks.onDismiss(opened) }
                .create()
        val padding = (12 * activity.resources.displayMetrics.density).toInt()
        apps.forEach { app ->
            val row = LinearLayout(activity).apply {
                gravity = Gravity.CENTER_VERTICAL
                setPadding(padding, padding, padding, padding)
                addView(ImageView(activity).apply { setImageDrawable(app.icon) }, LinearLayout.LayoutParams(padding * 4, padding * 4))
                addView(TextView(activity).apply {
                    text = if (showDescriptions) app.name + "\n" + app.description else app.name
                    setPadding(padding, 0, 0, 0)
                })
                setOnClickListener {
                    opened = 1
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.packageName)))
                    callbacks.onAppOpened(app.packageName.substringBefore('&'))
                }
            }
            list.addView(row)
        }
        dialog.show()
        callbacks.onShow()
        return true
    }
}
