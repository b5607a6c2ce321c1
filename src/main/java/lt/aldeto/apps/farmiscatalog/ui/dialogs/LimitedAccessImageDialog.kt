/*
 * An image-access variant of the limited-access dialog. It supplies picture-specific texts and an
 * icon, keeps the rewarded button visible, and replaces the base click handler. show attaches the
 * listener and displays the dialog under the tag subscribeDial.
 */
package lt.aldeto.apps.farmiscatalog.ui.dialogs

import androidx.appcompat.app.AppCompatActivity

import lt.aldeto.apps.farmiscatalog.R

class LimitedAccessImageDialog : LimitedAccessDialog() {

    override fun getTitle(): String {
        return getString(R.string.pro_ad_all_images)
    }

    override fun getSubtitle(): String {
        return getString(R.string.pro_ad_all_images_desc)
    }

    override fun getImageResource(): Int {
        return R.mipmap.icon_add_picture
    }

    /**
     * super is not called, so the base 80-second check and onGranted never run from this click;
     * only the progress bar is shown.
     */
    override fun onRewardedAdShowClicked() {
        if (context == null) return

        progressVisible(true)

    }

    override fun isRewarded(): Boolean {
        return true
    }

    companion object {
        fun show(appCompatActivity: AppCompatActivity,
                 listener: OnPurchasedOrAdPlayedListener?) {
            val dialog = LimitedAccessImageDialog()
            dialog.listener = listener
            dialog.show(appCompatActivity.supportFragmentManager, "subscribeDial")
        }
    }
}
