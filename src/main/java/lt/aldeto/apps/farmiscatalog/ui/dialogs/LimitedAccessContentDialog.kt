package lt.aldeto.apps.farmiscatalog.ui.dialogs

import androidx.appcompat.app.AppCompatActivity

import lt.aldeto.apps.farmiscatalog.R

class LimitedAccessContentDialog : LimitedAccessDialog() {

    override val title: String get() = getString(R.string.pro_ad_unlock)

    override val subtitle: String get() = getString(R.string.alert_limited_access_desc)

    override val imageResource: Int get() =  R.mipmap.icon_unlimited

    override val isRewarded: Boolean get() = true

    companion object {
        /**
         * A null listener is accepted. It is set before show so it is in place before the dialog
         * appears under the tag "subscribeDial".
         */
        fun show(appCompatActivity: AppCompatActivity, listener: LimitedAccessDialog.OnPurchasedOrAdPlayedListener?) {
            val dialog = LimitedAccessContentDialog()
            dialog.setListener(listener)
            dialog.show(appCompatActivity.supportFragmentManager, "subscribeDial")
        }
    }
}
