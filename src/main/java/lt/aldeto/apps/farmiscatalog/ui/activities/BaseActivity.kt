/*
 * Gives every screen that extends it a subscriptions manager, created in onCreate and torn down in
 * onDestroy, with the activity registered as the manager's listener in between. On each resume it
 * asks the manager for active subscriptions and calls the open hook onActiveSubscriptionsRefreshed
 * when they come back, so subclasses can update their UI. The listener callbacks report results to
 * the user as an error dialog or a success toast.
 */
package lt.aldeto.apps.farmiscatalog.ui.activities

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import lt.aldeto.apps.farmiscatalog.R
import lt.aldeto.apps.farmiscatalog.data.subscriptions.SubscriptionsManager

abstract class BaseActivity : AppCompatActivity(), SubscriptionsManager.SubscriptionsManagerListener {

    //App billing manager
    lateinit var mSubscriptionsManager: SubscriptionsManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The manager is built and its onCreate called before the listener is registered, so
        // callbacks only start once it is set up.
        mSubscriptionsManager = SubscriptionsManager(this)
        mSubscriptionsManager.onCreate()
        mSubscriptionsManager.registerListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Teardown runs in reverse order: the listener is removed before the manager's onDestroy,
        // so no callback reaches this activity during shutdown.
        mSubscriptionsManager.unregisterListener(this)
        mSubscriptionsManager.onDestroy()
    }

    override fun billingError(responseCode: Int) {
        AlertDialog.Builder(this)
                .setTitle(R.string.error)
                .setNeutralButton(getString(R.string.g_ok)) { dialogInterface, i ->

                }
                .show()
    }

    override fun onResume() {
        super.onResume()
        // The hook runs from the callback, which may come after onResume returns, so subclasses
        // must have their views ready by then.
        mSubscriptionsManager.getActiveSubscriptions { onActiveSubscriptionsRefreshed() }
    }

    /**
     * Empty by default; subclasses override it to react to fresh subscription state.
     */
    open fun onActiveSubscriptionsRefreshed() {

    }

    override fun onPurchased(sku: String) {
        Toast.makeText(this, getString(R.string.purchase_success), Toast.LENGTH_SHORT).show()
    }

    /**
     * Unlike billingError, this dialog also shows the error_google_failure message text.
     */
    override fun googleSucks() {
        AlertDialog.Builder(this)
                .setTitle(R.string.error)
                .setNeutralButton(getString(R.string.g_ok)) { dialogInterface, i ->

                }
                .setMessage(R.string.error_google_failure)
                .show()
    }

}
