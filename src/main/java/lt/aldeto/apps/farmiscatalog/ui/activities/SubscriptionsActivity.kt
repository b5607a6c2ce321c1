/*
 * Shows the premium subscription screen: an auto-scrolling pager of premium features, two price
 * items for 1-month and 12-month plans, and a buy button. onCreate wires up the pager and opens it
 * on the feature named by the intent extra. It then either finishes at once for a subscribed user,
 * or loads product details and registers with the subscriptions manager. The loaded ProductDetails
 * fill the price items, and tapping an item stores its details in selectedSku, which onBuyClick
 * passes to the purchase call. onPurchased saves the subscribed state and closes the screen, and
 * onDestroy removes the listener added in onCreate.
 */
package lt.aldeto.apps.farmiscatalog.ui.activities

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.WindowManager

import androidx.core.graphics.ColorUtils
import androidx.core.view.GravityCompat
import androidx.viewpager.widget.ViewPager

import com.android.billingclient.api.ProductDetails
import com.mcxiaoke.koi.ext.cancelAll
import com.mcxiaoke.koi.ext.inflater
import com.mcxiaoke.koi.ext.onClick

import kotlin.math.abs

import lt.aldeto.apps.farmiscatalog.FireConfigs
import lt.aldeto.apps.farmiscatalog.R
import lt.aldeto.apps.farmiscatalog.data.PremiumPermissionsManager
import lt.aldeto.apps.farmiscatalog.data.preferences.AppPreferences
import lt.aldeto.apps.farmiscatalog.data.preferences.SubscriptionsPreferences
import lt.aldeto.apps.farmiscatalog.databinding.ActivityPremiumBinding
import lt.aldeto.apps.farmiscatalog.monitors.AnalyticsMonitor
import lt.aldeto.apps.farmiscatalog.ui.adapters.ViewPagerViewAdapter
import lt.aldeto.apps.farmiscatalog.ui.transformers.ProAdDialogPagerTransformer

/**
 * Activite for user to list and buy currently supported subscription products in app
 * */
class SubscriptionsActivity : BaseDrawerActivity() {

    lateinit var mViewBinding: ActivityPremiumBinding

    lateinit var premiumPermissionsController : PremiumPermissionsManager

    /**
     * Feature key read from EXTRA_DENIED_FEATURE; it is looked up in featuresMap to choose the
     * starting pager page.
     */
    var deniedFeatureKey: String? = null

    /**
     * Each plan has a current product and an "old" product, and setPriceItem receives both. When
     * no separate old product is found, the old field holds the same details as the current one.
     */
    var sku1Details: ProductDetails? = null
    var sku1OldDetails: ProductDetails? = null
    var sku12Details: ProductDetails? = null
    var sku12OldDetails: ProductDetails? = null
    var selectedSku: ProductDetails? = null

    lateinit var adapter: ViewPagerViewAdapter
    var viewPager: ViewPager? = null
    var handler = Handler()

    var dirrection = 1



    override fun onCreate(savedInstanceState: Bundle?) {

        // Set before super.onCreate so the window can be laid out past the screen limits, letting
        // content draw under the system bars.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        AnalyticsMonitor.getInstance().logEvent("AS_buy_onCreate", null)

        super.onCreate(savedInstanceState)

        mViewBinding = ActivityPremiumBinding.inflate(this.inflater)
        setContentView (mViewBinding.root)

        premiumPermissionsController = PremiumPermissionsManager(this)

        // Get denied feature from intent
        deniedFeatureKey = intent.getStringExtra(EXTRA_DENIED_FEATURE)

        // Set view pager adapter
        adapter = ViewPagerViewAdapter(premiumPermissionsController.featuresList.toMutableList())

        mViewBinding.featuresPager.adapter = adapter

        viewPager = mViewBinding.featuresPager
        // Set transformer
        mViewBinding.featuresPager.setPageTransformer(false, ProAdDialogPagerTransformer(R.id.featureName, R.id.featureDescription))
        // Update features page indicator
        mViewBinding.featurePageIndicator.setupWithViewPager(mViewBinding.featuresPager)

        mViewBinding.featuresPager.interval = 5000
        mViewBinding.featuresPager.startAutoScroll(5000)
        mViewBinding.featuresPager.setAutoScrollDurationFactor(4.0)
 
        // Update background gradient when scrolling features
        mViewBinding.featuresPager
            .addOnPageChangeListener(object: ViewPager.SimpleOnPageChangeListener(){
                // Called repeatedly while a page is dragged or auto-scrolled, so the gradient
                // changes continuously rather than only when the page settles.
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    onFeaturePageChange(position, positionOffset)
                }

            })

        // Show feature of referral
        val deniedKey = deniedFeatureKey
        if (deniedKey != null) {
            val featuresList = premiumPermissionsController.featuresList
            // If the key is not in featuresMap, get yields null, indexOf returns -1 and the pager
            // stays on its first page.
            val index = featuresList.indexOf(premiumPermissionsController.featuresMap.get(deniedKey))
            if (index > -1) mViewBinding.featuresPager.setCurrentItem(index, false)
        }

        // Set click listeners
        mViewBinding.menuShowButton.onClick { onOpenMenuClick() }
        mViewBinding.premium1m.onClick { on1monthClick() }
        mViewBinding.premium12m.onClick { on12monthsClick() }
        mViewBinding.openButton.onClick { onBuyClick() }

        // The !! throws if the preference returns null.
        val userIsSubscribed = SubscriptionsPreferences.USER_IS_SUBSCRIBED.get(this)!!

        // If user is already premium finish this activity
        if (userIsSubscribed) {
            finish()
            // Otherwise get sub details and register on the subscriptions manager
        } else {
            loadSkusDetails()

            // Registration is what lets onPurchased be delivered to this activity; it is undone in
            // onDestroy.
            mSubscriptionsManager.registerListener(this)
        }

    }

    fun loadSkusDetails() {
        val sku1 = FireConfigs.current1moSub()
        val sku1Old = FireConfigs.old1moSub()
        val sku12 = FireConfigs.current12moSub()
        val sku12Old = FireConfigs.old12moSub()

        val skuIds: MutableList<String> = ArrayList()
        skuIds.add(sku1!!)
        skuIds.add(sku12!!)
        // The old ids are requested only when they differ from the current ones, so the same
        // product is never asked for twice.
        if (sku1 != sku1Old) skuIds.add(sku1Old!!)
        if (sku12 != sku12Old) skuIds.add(sku12Old!!)

        mSubscriptionsManager.getSubscriptionsDetails(skuIds) { skuList ->
            for (details in skuList) {
                // When an old id equals the current id, the current branch matches first, so the
                // old field is filled by the fallback below.
                when (details.productId) {
                    sku1 -> sku1Details = details
                    sku1Old -> sku1OldDetails = details
                    sku12 -> sku12Details = details
                    sku12Old -> sku12OldDetails = details
                }
                // Without a separate old product the current one is used as the reference price
                if (sku1OldDetails == null) sku1OldDetails = sku1Details
                // Runs on each pass of the loop. For example, with results [sku1, sku12] and no
                // old products, the first pass copies sku1Details into sku1OldDetails. On that
                // pass sku12OldDetails stays null, and it is filled on the second pass.
                if (sku12OldDetails == null) sku12OldDetails = sku12Details
            }

            // Price items and the default selection are set only when all four details resolved.
            // Otherwise selectedSku stays null and a buy tap starts no purchase.
            if (sku1Details != null && sku1OldDetails != null && sku12Details != null && sku12OldDetails != null) {
                Log.e("SUBS", "SHIT - 1")
                // Each item has its own try, so a failure on the 1-month item still lets the
                // 12-month item and the default selection run.
                try {
                    mViewBinding.premium1m.setPriceItem(getString(R.string.user_value_regular), sku1Details!!, sku1OldDetails!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Log.e("SUBS", "SHIT - 2")
                try {
                    mViewBinding.premium12m.setPriceItem(getString(R.string.user_value_best), sku12Details!!, sku12OldDetails!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Log.e("SUBS", "SHIT - 3")
                // Preselects the 12-month plan once prices are shown.
                on12monthsClick()
                Log.e("SUBS", "SHIT - 4")
            }
        }
    }

    private fun onFeaturePageChange(position: Int, positionOffset: Float) {
        // Blends toward the neighbouring feature by the scroll fraction. For example, position 2
        // with offset 0.25 gives colors 25% of the way from feature 2 to feature 3.
        val nextFeature = if (positionOffset < 0)
            adapter.mPremiumFeatures[position - 1]
        else if (positionOffset > 0)
            adapter.mPremiumFeatures[position + 1]
        else
            adapter.mPremiumFeatures[position]

        val currentFeature = adapter.mPremiumFeatures[position]

        val colors = intArrayOf(
            ColorUtils.blendARGB(currentFeature.gradientOne, nextFeature.gradientOne, abs(positionOffset)),
            ColorUtils.blendARGB(currentFeature.gradientTwo, nextFeature.gradientTwo, abs(positionOffset))
        )

        // A new drawable is built on every scroll callback and replaces the pager background.
        val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
        mViewBinding.featuresPager.background = gradientDrawable
    }

    fun on1monthClick() {
        mViewBinding.premium1m.selectItem()
        mViewBinding.premium12m.deselectItem()

        // Stays null until loadSkusDetails has received the 1-month details.
        selectedSku = sku1Details
    }

    fun on12monthsClick() {
        mViewBinding.premium12m.selectItem()
        mViewBinding.premium1m.deselectItem()

        selectedSku = sku12Details
    }

    fun onBuyClick() {
        if (selectedSku != null){
            mSubscriptionsManager.buySubscription ( selectedSku!! ) { }
        }

        // Logged on every tap, even when selectedSku is null and no purchase was started.
        AnalyticsMonitor.getInstance().logEvent("AS_buy_" + selectedSku, null)
    }

    fun onOpenMenuClick() {
        drawerLayout.openDrawer(GravityCompat.START)
    }

    override fun onDestroy() {
        super.onDestroy()
        mSubscriptionsManager.unregisterListener(this)

        // Drops any callbacks still pending on the handler.
        handler.cancelAll()

    }

    override fun onPurchased(sku: String) {
        super.onPurchased(sku)
        // Setting USER_IS_SUBSCRIBED makes any later launch of this activity finish immediately in
        // onCreate.
        AppPreferences.CONGRATS_VIEW_SHOW.set(this, true)
        SubscriptionsPreferences.USER_IS_SUBSCRIBED.set(this, true)
        finish()
    }

    companion object {
        /**
         * Intent extra key under which callers pass the key of the feature that was denied.
         */
        const val EXTRA_DENIED_FEATURE = "denied_feature"
    }
}
