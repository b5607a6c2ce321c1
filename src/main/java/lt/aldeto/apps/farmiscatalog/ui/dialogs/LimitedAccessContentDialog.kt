/*
 * Specialises LimitedAccessDialog with the unlock title, the limited-access subtitle, the
 * unlimited icon and rewarded mode. The companion show creates the dialog, attaches the listener
 * and shows it under the tag subscribeDial.
 */
package lt.aldeto.apps.farmiscatalog.ui.dialogs

import androidx.appcompat.app.AppCompatActivity

import lt.aldeto.apps.farmiscatalog.R

class LimitedAccessContentDialog : LimitedAccessDialog() {

    override fun getTitle(): String = getString(R.string.pro_ad_unlock)

    override fun getSubtitle(): String = getString(R.string.alert_limited_access_desc)

    override fun getImageResource(): Int = R.mipmap.icon_unlimited

    override fun isRewarded(): Boolean = true

    companion object {
        fun show(appCompatActivity: AppCompatActivity, listener: LimitedAccessDialog.OnPurchasedOrAdPlayedListener?) {
            val dialog = LimitedAccessContentDialog()
            // Set before show, so the listener is in place when the dialog appears; null leaves
            // none.
            dialog.listener = listener
            dialog.show(appCompatActivity.supportFragmentManager, "subscribeDial")
        }
    }
}
