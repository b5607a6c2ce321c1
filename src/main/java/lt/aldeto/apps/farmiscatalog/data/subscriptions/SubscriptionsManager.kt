/*
 * Wraps the Play Billing client for subscription products tied to one Activity. onCreate must run
 * before any other call, because it builds mBillingClient and starts connecting; onDestroy ends
 * the connection and drops queued work. Every billing call goes through makeConnectedRequest. That
 * method queues a lambda and runs the queue only while the client is ready; otherwise it
 * reconnects, and draining resumes from onBillingSetupFinished. Errors and purchases are fanned
 * out to registered SubscriptionsManagerListener instances. The active-subscription query also
 * writes the subscribed flag that SubscriptionsPreferences reads.
 */
package lt.aldeto.apps.farmiscatalog.data.subscriptions

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import lt.aldeto.apps.farmiscatalog.data.preferences.SubscriptionsPreferences

open class SubscriptionsManager(@SuppressLint("StaticFieldLeak") val activityBase: Activity):
PurchasesUpdatedListener, BillingClientStateListener {
    lateinit var mBillingClient: BillingClient
    /**
     * Prevents a second startConnection while one is in progress. It is set whenever a connection
     * is started and cleared by both the setup-finished and the disconnect callbacks.
     */
    private var mConnecting: Boolean = false

    // All known subscription SKUs.
    val AvailabelSKUS = arrayOf("test_sku1", "pro_subscription_12mo_t0", "pro_subscription_12mo_t1", "pro_subscription_12mo_t2", "pro_subscription_12mo_t3", "pro_subscription_12mo_t4", "pro_subscription_12mo_t5", "pro_subscription_12mo_t6", "pro_subscription_12mo_t7", "pro_subscription_12mo_t8", "pro_subscription_12mo_t9", "pro_subscription_12mo_t10", "pro_subscription_12mo_t11", "pro_subscription_1mo_t0", "pro_subscription_1mo_t1", "pro_subscription_1mo_t2", "pro_subscription_1mo_t3", "pro_subscription_1mo_t4", "pro_subscription_1mo_t5", "pro_subscription_1mo_t6", "pro_subscription_1mo_t7", "pro_subscription_1mo_t8", "pro_subscription_1mo_t9", "pro_subscription_1mo_t10", "pro_subscription_1mo_t11")

    /**
     * isSubscribedPremium uses this list to decide which purchased products count.
     */
    fun productsAsList() = AvailabelSKUS.toList()

    /**
     * Holds billing calls waiting for a ready client, capped at 30. offer does not block: a
     * request made while 30 are already waiting is simply not queued.
     */
    private val pendingRequests = ArrayBlockingQueue<() -> Unit>(30)
    private val subscriptionsListeners = mutableListOf<SubscriptionsManagerListener>()
    private val mBindToActivityCycle = AtomicBoolean(false)

    fun onCreate(){
        mBillingClient = BillingClient.newBuilder(activityBase)
            .enablePendingPurchases()
            .setListener(this)
            .build()
        mBindToActivityCycle.set(true)
        // Connecting here means the first queued requests normally wait for onBillingSetupFinished
        // instead of starting another connection.
        mBillingClient.startConnection(this)
        mConnecting = true
    }

    fun onDestroy(){
        mBindToActivityCycle.set(false)
        // Queued requests are discarded so none of them run after teardown.
        pendingRequests.clear()
        try {
            mBillingClient.endConnection()
        } catch (e: IllegalArgumentException){
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        mConnecting = false
    }

    /**
     * Called by the billing client after a purchase flow. A non-OK result goes to the listeners as
     * an error. A delivered list is filtered to PURCHASED entries, and each is acknowledged and
     * reported per product. A null list falls back to querying active subscriptions.
     */
    override fun onPurchasesUpdated(p0: BillingResult, p1: MutableList<Purchase>?) {
        Log.d("FamBillingHelper", "onPurchasesUpdated: responseCode ${p0.responseCode} purchasesSize ${p1?.size}")

        //Failure
        if (p0.responseCode != BillingClient.BillingResponseCode.OK){
            onBillingError(p0.responseCode)
            return
        }

        //Uppon normal purchase we should get all purchases sent to this listener
        if (p1 != null){
            p1.forEach {
                if (it.purchaseState != Purchase.PurchaseState.PURCHASED) {
                    Log.d("FamBillingHelper", "purchase not completed for ${it.products}")
                    // return@forEach skips only this purchase; the rest of the list is still
                    // processed.
                    return@forEach
                }
                Log.d("FamBillingHelper", "sent info for ${it.products}")
                acknowledgePurchase(it)
                onPurchased(it.products)
            }
            return
        }

        //No purchases list was delivered, so query the active subscriptions instead
        getActiveSubscriptions {
            if (it != null){
                Log.d("FamBillingHelper", "Subscriptions got")
                it.forEach {purchase ->
                    onPurchased(purchase.products)
                    Log.d("FamBillingHelper", "sent info for ${purchase.products}")
                }
            } else {
                Log.d("FamBillingHelper", "Google sucks")
                onGoogleSucks()
                onBillingError(BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE)
            }
        }
    }

    fun getSubscriptionsDetails(skus: List<String>, detailsListener: (List<ProductDetails>) -> Unit){
        // Captures the caller's looper so the result is delivered back on the calling thread. The
        // caller must be on a thread with a Looper, or the !! throws.
        val handler = Handler(Looper.myLooper()!!)
        val productList = ArrayList<QueryProductDetailsParams.Product>()
        // Each SKU becomes a SUBS product entry, and all of them are sent in a single query.
        skus.forEach {
            productList.add(
                QueryProductDetailsParams
                    .Product
                    .newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .setProductId(it)
                    .build())
        }

        makeConnectedRequest {
            mBillingClient.queryProductDetailsAsync(
                QueryProductDetailsParams
                    .newBuilder()
                    .setProductList(productList)
                    .build(),
                object : ProductDetailsResponseListener{
                    override fun onProductDetailsResponse(
                        response: BillingResult,
                        versionCal: MutableList<ProductDetails>
                    ) {
                        // A non-OK response is reported as an error, yet detailsListener still
                        // receives the returned list.
                        if (response.responseCode != BillingClient.BillingResponseCode.OK)
                            onBillingError(response.responseCode)
                        handler.post {
                            detailsListener.invoke(versionCal)
                        }
                    }
                })
        }
    }

    /**
     * Queries current SUBS purchases and keeps only PURCHASED ones. It stores whether any remain
     * as the subscribed flag, acknowledges them, and passes them to the listener. On a non-OK
     * result, only onBillingError is called and the listener is not invoked.
     */
    fun getActiveSubscriptions(activeSubscriptionsListener: (List<Purchase>?) -> Unit){
        makeConnectedRequest {
            mBillingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS).build()){billingResult, purchases ->
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK)
                    onBillingError(billingResult.responseCode)
                else {
                    val completedPurchases = purchases.filter {
                        it.purchaseState == Purchase.PurchaseState.PURCHASED
                    }
                    // This flag lets SubscriptionsPreferences.requestShowItem skip the balance; an
                    // empty result clears it.
                    SubscriptionsPreferences.USER_IS_SUBSCRIBED.set(this@SubscriptionsManager.activityBase, completedPurchases.isNotEmpty())
                    completedPurchases.forEach {
                        acknowledgePurchase(it)
                    }
                    activeSubscriptionsListener.invoke(completedPurchases)
                }
            }
        }
    }

    /**
     * Narrows active purchases to those whose products include an id from AvailabelSKUS. One entry
     * is added per matching product id.
     */
    fun isSubscribedPremium(listener: ((List<Purchase>?) -> Unit)?){
        getActiveSubscriptions{ purchases ->
            val subscribedPurchase = productsAsList()
            val purchasesIActive = mutableListOf<Purchase>()
            purchases?.forEach {purchase->
                purchase.products?.forEach {
                    if(subscribedPurchase.contains(it))
                        purchasesIActive.add(purchase)
                }
            }
            listener?.invoke(purchasesIActive)
        }
    }

    /**
     * Launches the purchase UI for the first offer of the given product. The listener gets true
     * when the flow was launched, not when payment completed; the outcome arrives later in
     * onPurchasesUpdated.
     */
    fun buySubscription(sku: ProductDetails, listener: ((Boolean) -> Unit)?){
        makeConnectedRequest {
            val flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(
                    listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(sku)
                            .setOfferToken(sku.subscriptionOfferDetails?.first()?.offerToken!!)
                            .build())).build()
            val response = mBillingClient.launchBillingFlow(activityBase, flowParams)
            if (response.responseCode == BillingClient.BillingResponseCode.OK)
                listener?.invoke(true)
            else{
                onBillingError(response.responseCode)
                listener?.invoke(false)
            }
        }
    }

    /**
     * All billing work goes through here, so mBillingClient is only called once it reports ready.
     */
    private fun makeConnectedRequest(request: () -> Unit){
        pendingRequests.offer(request)
        validateAndExecuteQueue()
    }

    /**
     * Drains the queue in FIFO order while the client is ready. If it is not ready, at most one
     * connection attempt is started. The remaining requests stay queued until
     * onBillingSetupFinished calls this again.
     */
    private fun validateAndExecuteQueue(){
        if (pendingRequests.isNotEmpty())
            do{
                if (!mBillingClient.isReady){
                    if (!mConnecting){
                        mBillingClient.startConnection(this)
                        mConnecting = true
                    }
                    return
                }
                // Requests run synchronously on this thread. One that throws stops the drain and
                // leaves later requests queued.
                pendingRequests.poll()!!.invoke()
            } while (pendingRequests.isNotEmpty())
    }

    /**
     * Only resets the flag. No reconnect happens until the next request passes through
     * validateAndExecuteQueue.
     */
    override fun onBillingServiceDisconnected() {
        mConnecting = false
    }

    /**
     * After a failed setup, queued requests stay in place. The next makeConnectedRequest starts a
     * new connection, and they run once a setup succeeds.
     */
    override fun onBillingSetupFinished(p0: BillingResult) {
        mConnecting = false
        if (p0.responseCode != BillingClient.BillingResponseCode.OK)
            onBillingError(p0.responseCode)
        else
            validateAndExecuteQueue()
    }

    fun registerListener(listener: SubscriptionsManagerListener){
        subscriptionsListeners.add(listener)
    }

    fun unregisterListener(listener: SubscriptionsManagerListener){
        subscriptionsListeners.remove(listener)
    }

    fun clearListeners(){
        subscriptionsListeners.clear()
    }

    /**
     * Sends the BillingClient response code to every registered listener; with none registered,
     * nothing receives it.
     */
    fun onBillingError(billingError: Int){
        subscriptionsListeners.forEach {
            it.billingError(billingError)
        }
    }

    /**
     * Listeners are notified once per product id. For example, a purchase carrying two products
     * gives each listener two onPurchased calls.
     */
    fun onPurchased(sku: List<String>){
        subscriptionsListeners.forEach {
            sku.forEach { skus -> it.onPurchased(skus) }
        }
    }

    fun onGoogleSucks(){
        subscriptionsListeners.forEach {
            it.googleSucks()
        }
    }

    /**
     * Implemented by objects passed to registerListener. billingError receives BillingClient
     * response codes, and onPurchased receives single product ids.
     */
    interface SubscriptionsManagerListener{
        fun billingError(billingError: Int)
        fun onPurchased(sku: String)
        fun googleSucks()
    }

    /**
     * Only purchased, not-yet-acknowledged purchases are sent, so repeated calls for an
     * acknowledged purchase do nothing. The result callback is empty, so the outcome is not
     * reported to listeners.
     */
    fun acknowledgePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
            val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            mBillingClient.acknowledgePurchase(params) { }
        }
    }

    /**
     * Default 12-month and 1-month product ids; both also appear in AvailabelSKUS.
     */
    companion object {
        val SKU_SUB_12_MONNTHS_DEFAULT = "pro_subscription_12mo_t0"
        val SKU_SUB_1_MONNTH_DEFAULT = "pro_subscription_1mo_t0"
    }
}
