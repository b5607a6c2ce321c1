/*
 * A base dialog for limited access. It inflates one shared layout and fills its image, title and
 * subtitle from the four abstract hooks that subclasses implement. It offers a purchase button
 * and, when isRewarded returns true, a second button whose use is gated by a countdown measured
 * from the stored BALANCE_REFILL_TRIGGERED_AT timestamp. The updateTimeout runnable runs once in
 * onCreateView and then keeps itself queued on handler until the 80 seconds have passed.
 * onDestroyView drops whatever is still pending. Callers must set listener before the dialog is
 * shown, because it is only read when the button is clicked.
 */
package lt.aldeto.apps.farmiscatalog.ui.dialogs

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment

import lt.aldeto.apps.farmiscatalog.R
import lt.aldeto.apps.farmiscatalog.data.preferences.SubscriptionsPreferences
import lt.aldeto.apps.farmiscatalog.monitors.AnalyticsMonitor
import lt.aldeto.apps.farmiscatalog.ui.activities.SubscriptionsActivity

abstract class LimitedAccessDialog : DialogFragment() {

    protected var purchaseButton: View? = null
    protected var showRewordedAdButton: TextView? = null
    protected var progress: ProgressBar? = null
    protected var listener: OnPurchasedOrAdPlayedListener? = null
    /**
     * Bound to the looper of the thread that constructs the fragment; the !! throws if that thread
     * has none.
     */
    protected var handler = Handler(Looper.myLooper()!!)

    // Rewarded access becomes available 80 seconds after the balance refill was triggered
    protected var updateTimeout = Runnable {

        // Example: triggered at T, now T+30500 ms, gives countdown 49500 and label 49, since the
        // division truncates. The !! throws if the stored value comes back null.
        val mBalanceRefillTriggeredAt = SubscriptionsPreferences.BALANCE_REFILL_TRIGGERED_AT.get(activity)!!

        // The comparison is strict, so at exactly 80000 ms the button still shows the wait text.
        if (System.currentTimeMillis() - mBalanceRefillTriggeredAt > 80000L) {
            showRewordedAdButton?.text = getString(R.string.skip)
            showRewordedAdButton?.isEnabled = true
        } else {
            val lastAdWatched = System.currentTimeMillis() - mBalanceRefillTriggeredAt

            val countDownMillis = 80000L - lastAdWatched
            val timerVal = countDownMillis / 1000

            showRewordedAdButton?.text = getString(R.string.wait_for_n_seconds, timerVal.toString())
            showRewordedAdButton?.isEnabled = false

            // Only this branch re-queues, every half second, so the refresh stops once 80 s have
            // passed and the button is enabled.
            repostHandler()
        }
    }

    abstract fun getImageResource(): Int
    abstract fun getTitle(): String
    abstract fun getSubtitle(): String
    abstract fun isRewarded(): Boolean

    fun repostHandler() {
        handler.postDelayed(updateTimeout, 500)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = layoutInflater.inflate(R.layout.dialog_limited_access, container, false)

        AnalyticsMonitor.getInstance().logEvent("limited_data_access_dialog_shown", null)

        val mPromoImage = layout.findViewById<AppCompatImageView>(R.id.promoImage)
        val mLimitedAccess = layout.findViewById<TextView>(R.id.limitedAccess)
        val mLimitedAccessDesc: TextView = layout.findViewById(R.id.limitedAccessDesc)

        purchaseButton = layout.findViewById(R.id.purchaseButton)
        showRewordedAdButton = layout.findViewById(R.id.showRewordedAdButton)
        progress = layout.findViewById(R.id.progress)

        mPromoImage.setImageResource(getImageResource())
        mLimitedAccess.text = getTitle()
        mLimitedAccessDesc.text = getSubtitle()

        val rewarded = isRewarded()
        showRewordedAdButton?.visibility = if (!rewarded) View.GONE else View.VISIBLE

        purchaseButton?.setOnClickListener { onPurchaseButtonClicked() }
        showRewordedAdButton?.setOnClickListener {
            onRewardedAdShowClicked()
        }


        // Running the runnable synchronously sets the right label and enabled state before the
        // view is first drawn, rather than 500 ms later.
        updateTimeout.run()

        handler.postDelayed(updateTimeout, 500)
        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // removeCallbacks clears every pending post of updateTimeout, so it cannot touch the
        // released views or call getString after the view is gone.
        handler.removeCallbacks(updateTimeout)
    }

    /**
     * dismiss runs first, and context is read afterwards; if the fragment is detached, nothing is
     * launched. SubscriptionsActivity receives denied_feature set to "unlimited".
     */
    open fun onPurchaseButtonClicked() {
        dismiss()
        val ctx = context ?: return
        val intent = Intent(ctx, SubscriptionsActivity::class.java)
        intent.putExtra("denied_feature", "unlimited")
        ctx.startActivity(intent)
    }

    open fun onRewardedAdShowClicked() {
        // The elapsed time is checked again here, independent of the button's enabled state. A
        // click before 80 s falls through and does nothing.
        val mBalanceRefillTriggeredAt = SubscriptionsPreferences.BALANCE_REFILL_TRIGGERED_AT.get(activity)!!

        val timeSinceWatched = System.currentTimeMillis() - mBalanceRefillTriggeredAt

        if (timeSinceWatched > 80000L) {
            // With no listener set, the dialog still dismisses without granting anything.
            listener?.onGranted()
            dismiss()
            return
        }
    }

    /**
     * Swaps the two buttons for the progress bar and back. The false branch sets the rewarded
     * button visible regardless of isRewarded.
     */
    fun progressVisible(visible: Boolean) {
        if (visible) {
            purchaseButton?.visibility = View.GONE
            showRewordedAdButton?.visibility = View.GONE
            progress?.visibility = View.VISIBLE
        } else {
            purchaseButton?.visibility = View.VISIBLE
            showRewordedAdButton?.visibility = View.VISIBLE
            progress?.visibility = View.GONE
        }
    }

    interface OnPurchasedOrAdPlayedListener {
        fun onGranted()
    }
}
