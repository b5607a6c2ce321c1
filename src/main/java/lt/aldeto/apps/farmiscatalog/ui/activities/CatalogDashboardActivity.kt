/*
 * Runs the catalog's home screen: a category grid, a category bar that fades in once the grid
 * scrolls away, a list of recently viewed entries and a panel for downloading catalog images.
 * onCreate finds the views and wires their listeners, validates the stored catalog, then shows at
 * most one of the update, catalog-update, promo, rating and feedback prompts, plus the disclaimer.
 * onResume reloads the history list, applies the subscription gating and binds to
 * CatalogDownService; onPause clears the listener and unbinds. Download events reach the panel
 * through catalogDownloadListener, which moves every update onto the UI thread. Taps on the grid,
 * the bar and the history list all lead to other catalog screens.
 */
package lt.aldeto.apps.farmiscatalog.ui.activities

import android.animation.Animator
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aldeto.feedme.FeedMe
import kotlin.math.roundToInt
import lt.aldeto.apps.farmiscatalog.Cons
import lt.aldeto.apps.farmiscatalog.I
import lt.aldeto.apps.farmiscatalog.R
import lt.aldeto.apps.farmiscatalog.data.database.AppDatabase
import lt.aldeto.apps.farmiscatalog.data.database.entities.LastSeenEntity
import lt.aldeto.apps.farmiscatalog.data.database.managers.LastSeenDataManager
import lt.aldeto.apps.farmiscatalog.data.preferences.AppPreferences
import lt.aldeto.apps.farmiscatalog.data.preferences.SubscriptionsPreferences
import lt.aldeto.apps.farmiscatalog.images.ImageRenderer
import lt.aldeto.apps.farmiscatalog.monitors.AnalyticsMonitor
import lt.aldeto.apps.farmiscatalog.service.CatalogDownService
import lt.aldeto.apps.farmiscatalog.service.CatalogVersionCheckService
import lt.aldeto.apps.farmiscatalog.ui.activities.problems.CatalogActivityProblemInfo
import lt.aldeto.apps.farmiscatalog.ui.activities.problems.CatalogActivityProblemList
import lt.aldeto.apps.farmiscatalog.ui.activities.products.CatalogActivityProductInfo
import lt.aldeto.apps.farmiscatalog.ui.activities.products.CatalogActivityProducts
import lt.aldeto.apps.farmiscatalog.ui.adapters.LastSeenItemsAdapter
import lt.aldeto.apps.farmiscatalog.ui.dialogs.FamAppsPromoDialog
import lt.aldeto.apps.farmiscatalog.ui.dialogs.PicturesDownloadSelectionDialog
import lt.aldeto.apps.farmiscatalog.ui.dialogs.UpdateDialog
import lt.aldeto.apps.farmiscatalog.ui.views.CatalogCategorySelectionBarView
import lt.aldeto.apps.farmiscatalog.ui.views.CatalogCategorySelectionGridView
import lt.aldeto.apps.farmiscatalog.ui.views.ContentCongratsView
import lt.aldeto.libraries.catalogapi.CatalogCleaner
import lt.aldeto.libraries.catalogapi.CatalogPreferences
import lt.aldeto.libraries.catalogapi.DownloadResult
import lt.aldeto.libraries.catalogapi.api.CatalogDownload
import lt.aldeto.libraries.catalogapi.task.CatalogDownloadBinder
import lt.noframe.ratemeplease.RateMePls

class CatalogDashboardActivity : BaseDrawerActivity() {

    /**
     * Built in onCreate from the catalog API configuration, shared with the history adapter, and
     * released in onDestroy.
     */
    lateinit var imageRenderer: ImageRenderer

    private lateinit var adapter: LastSeenItemsAdapter

    private lateinit var dataManager: LastSeenDataManager

    /**
     * Set once UpdateDialog.show runs in onCreate, so this instance skips any further call to it.
     */
    private var isUpdateDialogShown = false

    /**
     * Non-null only between onServiceConnected and onPause or onServiceDisconnected; the panel's
     * cancel button uses it to stop a running download.
     */
    var downloadBinder: CatalogDownloadBinder? = null

    var categoriesGrid: CatalogCategorySelectionGridView? = null
    var categoriesBar: CatalogCategorySelectionBarView? = null
    var categoriesBarHolder: CardView? = null
    /**
     * True until the first scroll-change callback, which resets the scroll position instead of
     * driving the category bar.
     */
    internal var initialTreeObserverMomentForNestedScroller = true
    /**
     * Tracks which way the category bar last faded, so a fade starts only when the scroll crosses
     * the threshold, not on every scroll event.
     */
    internal var barGroupsIsVisible = false

    /**
     * Both the bar and the grid route taps to onCategorySelected, so the two behave the same way.
     */
    val barCategorySelectListener = object : CatalogCategorySelectionBarView.OnCategorySelectListener {
        override fun onCategorySelect(category: Int) {
            onCategorySelected(category)
        }
    }

    val gridCategorySelectListener = object : CatalogCategorySelectionGridView.OnCategorySelectListener {
        override fun onCategorySelect(category: Int) {
            onCategorySelected(category)
        }
    }

    /**
     * Overlay on the history list for non-subscribers. Tapping it opens SubscriptionsActivity with
     * denied_feature set to "unlimited".
     */
    private var historyBlur: View? = null
    private var purchasedPremiumDownload: ContentCongratsView? = null

    var emptyListItem: LinearLayout? = null

    private var scroller: NestedScrollView? = null

    private val catalogDownloadServiceConnection = object : ServiceConnection {
        override fun onServiceDisconnected(arg0: ComponentName) {
            downloadBinder?.setCatalogDownloadListener(null)
            downloadBinder = null
        }

        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // The bound service must return a CatalogDownloadBinder. Any other binder makes this
            // cast throw ClassCastException.
            downloadBinder = service as CatalogDownloadBinder
            downloadBinder?.setCatalogDownloadListener(catalogDownloadListener)
            // If a download is already running when the screen binds, for example after coming
            // back to it, the panel shows 0% until the next progress event arrives.
            if (downloadBinder?.isCatalogDownloading == true) {
                if (purchasedPremiumDownload != null)
                    purchasedPremiumDownload?.showProgress(0)
            }
        }
    }
    /**
     * Every callback wraps its work in runOnUiThread, because the panel's views must only be
     * touched on the UI thread.
     */
    private val catalogDownloadListener = object : CatalogDownload.OnCatalogDownloadListener {
        override fun onStartCatalogDownload(
            catalogDownload: CatalogDownload,
            state: CatalogDownload.CatalogDownloadState
        ) {
            runOnUiThread {
                purchasedPremiumDownload?.showProgress(0)
            }
        }

        override fun onProgressUpdateCatalogDownload(
            catalogDownload: CatalogDownload,
            state: CatalogDownload.CatalogDownloadState,
            progress: Int,
            max: Int
        ) {
            runOnUiThread {
                // Only the image phase changes the percentage. For example, progress 37 of max 150
                // gives 24.67, which rounds to 25. A zero progress or max is skipped, which also
                // avoids dividing by zero.
                if (state == CatalogDownload.CatalogDownloadState.DOWNLOADING_IMAGES) {
                    if (max > 0 && progress > 0){
                        val percentage = progress * 100.0 / max
                        purchasedPremiumDownload?.showProgress(percentage.roundToInt())
                    }
                }
            }
        }

        override fun onCompleteCatalogDownload(catalogDownload: CatalogDownload) {
            runOnUiThread {
                Toast.makeText(this@CatalogDashboardActivity, getString(R.string.catalog_downloaded_successfully), Toast.LENGTH_LONG).show()
                // Clearing CONGRATS_VIEW_SHOW stops onResume from showing the download promo
                // again.
                AppPreferences.CONGRATS_VIEW_SHOW.set(this@CatalogDashboardActivity, false)
                purchasedPremiumDownload?.resetHide()
            }
        }

        override fun onFailCatalogDownload(catalogDownload: CatalogDownload, code: Int) {
            runOnUiThread {
                when (code) {
                    // A cancellation only clears the flag and shows no toast. The cancel handler
                    // has already hidden the panel.
                    DownloadResult.CANCELLED, DownloadResult.CANCELLED_IMAGES ->  AppPreferences.CONGRATS_VIEW_SHOW.set(
                        this@CatalogDashboardActivity,
                        false
                    )
                    else -> {
                        Toast.makeText(this@CatalogDashboardActivity, getString(R.string.catalog_download_failed), Toast.LENGTH_LONG).show()
                        // On any other failure the promo comes back while the flag is still set,
                        // so the user can start the download again.
                        val needToShowLoad = AppPreferences.CONGRATS_VIEW_SHOW.get(this@CatalogDashboardActivity)
                        if (needToShowLoad)
                            purchasedPremiumDownload?.showPromo()
                    }
                }
            }
        }

    }

    //region LIFECYCLE
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before the layout is set; onResume reads its displayableList on every return to
        // this screen.
        dataManager = LastSeenDataManager(AppDatabase.getAppDatabase(this).lastSeenDao)
        setContentView(R.layout.activity_catalog_main)

        imageRenderer = ImageRenderer(this, Cons.getCatalogApiConfiguration(this))

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)

        categoriesGrid = findViewById(R.id.include)
        categoriesBar = findViewById(R.id.categories_bar_view)
        categoriesBarHolder = findViewById(R.id.categories_bar_view_holder)
        historyBlur = findViewById(R.id.blurFrame)
        purchasedPremiumDownload = findViewById(R.id.purchasedPremiumDownload)
        emptyListItem = findViewById(R.id.empty_list_item)

        // Asks the bound service to cancel, if bound, and hides the panel in either case.
        purchasedPremiumDownload?.onCancelDownloadClicked = {
            downloadBinder?.cancelDownload()
            it.resetHide()
        }
        // The chosen image download type is saved to CATALOG_IMAGE_DOWNLOAD_TYPE before
        // launchImagesDownload starts the service.
        purchasedPremiumDownload?.onDownloadButtonClicked = {
            PicturesDownloadSelectionDialog.show(this, object : PicturesDownloadSelectionDialog.OnSelectedImageDownloadTypeListener {
                override fun onImageDownloadTypeSelected(id: Int) {
                    CatalogPreferences.CATALOG_IMAGE_DOWNLOAD_TYPE.set(this@CatalogDashboardActivity, id)
                    launchImagesDownload()
                }
            }, true)
        }

        scroller = findViewById(R.id.scroller)

        setSupportActionBar(toolbar)
        bindToolbar()

        recyclerView.addItemDecoration(DividerItemDecoration(this, LinearLayoutManager.VERTICAL))
        // With nested scrolling off, the list moves together with the outer NestedScrollView,
        // whose scroll position drives the category bar.
        recyclerView.isNestedScrollingEnabled = false

        adapter = LastSeenItemsAdapter(ArrayList(), imageRenderer)
        adapter.setLastSeenItemClickedListener(fun(entity) = lastEntitySelected(entity))
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter

        categoriesBar?.listener = barCategorySelectListener
        categoriesGrid?.listener = gridCategorySelectListener

        historyBlur!!.setOnClickListener {
            startActivity(Intent(this, SubscriptionsActivity::class.java).apply {
                putExtra("denied_feature", "unlimited")
            })
        }

        // Fires on every scroll change, including the first one during layout, which
        // onNestedScrollChanged treats separately.
        scroller!!.viewTreeObserver.addOnScrollChangedListener {
            onNestedScrollChanged()
        }

        // Cleanup
        val config = Cons.getCatalogApiConfiguration(this)
        CatalogCleaner.validateCatalog(this, config)

        // An update dialog takes priority. Otherwise checkCatalog runs, and only when it showed no
        // dialog are the promo, rating and feedback prompts tried in that order. Each stops the
        // chain once it shows, so at most one appears.
        if (!UpdateDialog.showIfTriggered(this)) {
            checkCatalog(fun(isSubscriptionsShown: Boolean) {
                if (!isSubscriptionsShown) {
                    if (FamAppsPromoDialog().showIf(this)) return
                    if (RateMePls.getInstance().showIfTriggered(this)) return
                    FeedMe.getInstance().showIfTriggered(this)
                }
            })
        } else {
            if (!isUpdateDialogShown) {
                isUpdateDialogShown = true
                UpdateDialog.show(this)
            }
        }

        // Disclaimer
        if (AppPreferences.DISCLAIMER_SHOWN.get(this) < 1) {
            startActivity(Intent(this, DisclaimerActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()

        // Reloaded on every resume so that entries viewed on other screens appear in the list.
        adapter.setItems(dataManager.displayableList, true)

        // The !! throws if the preference yields null.
        val isSubscribed = SubscriptionsPreferences.USER_IS_SUBSCRIBED.get(this)!!
        if (dataManager.displayableList.size > 0){
            emptyListItem!!.visibility = View.GONE
            // The blur covers the history only when there is history to hide and the user is not
            // subscribed.
            historyBlur!!.visibility = if (!isSubscribed) View.VISIBLE else View.GONE
        } else {
            emptyListItem!!.visibility = View.VISIBLE
            historyBlur!!.visibility = View.GONE
        }
        // For non-subscribers the listener returns true, consuming every touch so the scroller
        // cannot be moved by hand. The scroller is also reset to the top.
        scroller!!.setOnTouchListener { _, _ -> !isSubscribed }
        if (!isSubscribed) {
            scroller?.scrollY = 0
        }

        // The download promo appears only for a subscriber who still has the flag set and has
        // image download type 1; otherwise the panel is hidden.
        if (SubscriptionsPreferences.USER_IS_SUBSCRIBED.get(this) && AppPreferences.CONGRATS_VIEW_SHOW.get(this) && CatalogPreferences.CATALOG_IMAGE_DOWNLOAD_TYPE.get(this) == 1){
            purchasedPremiumDownload?.showPromo()
        } else {
            purchasedPremiumDownload?.resetHide()
        }

        // A bind on every resume, paired with the unbind in onPause, so the listener is attached
        // only while this screen is in the foreground.
        bindService(Intent(this, CatalogDownService::class.java), catalogDownloadServiceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onPause() {
        // Unbinding does not call onServiceDisconnected, so the listener is dropped here.
        downloadBinder?.setCatalogDownloadListener(null)
        downloadBinder = null
        unbindService(catalogDownloadServiceConnection)
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the renderer that the history adapter was using.
        imageRenderer.destroy()
    }
    //endregion

    private fun catalogNotDownloadedDialog() {
        // Logs an analytics event for yes, no or cancel. Yes opens
        // ChooseCatalogCustomCatalogActivity with flag set to true.
        AlertDialog.Builder(this)
                .setTitle(R.string.attention)
                .setMessage(R.string.catalog_not_downloaded)
                .setPositiveButton(R.string.yes) { dialog, which ->
                    AnalyticsMonitor.getInstance().logEvent("AC_Download_YES", null)
                    val i = Intent(this, ChooseCatalogCustomCatalogActivity::class.java)
                    i.putExtra("flag", true)
                    startActivity(i)
                }
                .setNegativeButton(R.string.btn_no) { _, _ ->
                    AnalyticsMonitor.getInstance().logEvent("AC_Download_NO", null)
                }.setOnCancelListener {
                    AnalyticsMonitor.getInstance().logEvent("AC_Download_CANCEL", null)
                }.show()
    }

    /**
     * Nothing opens until a catalog is downloaded. getTypeName runs before the when, so an unknown
     * type throws IllegalArgumentException before any navigation.
     */
    private fun onCategorySelected(which: Int) {
        if (!CatalogPreferences.CATALOG_DOWNLOADED.get(this)) {
            catalogNotDownloadedDialog()
            return
        }
        val name = getTypeName(which)

        when (which) {
            I.TYPE_DISEASES, I.TYPE_PESTS, I.TYPE_WEEDS -> {
                val intent = Intent(this, CatalogActivityProblemList::class.java)
                intent.putExtra("extra_problem_type_name", name)
                intent.putExtra("extra_problem_type", which)
                AnalyticsMonitor.getInstance().logEvent("AC_select_${Cons.getProblemTypeName(which)}", null)
                startActivity(intent)
            }
            I.TYPE_PRODUCTS -> {
                val intent = Intent(this, CatalogActivityProducts::class.java)
                AnalyticsMonitor.getInstance().logEvent("AC_select_products", null)
                startActivity(intent)
            }
        }
    }

    /**
     * A products entry opens product info by name and id. Any other type is treated as a problem
     * and opened by its type and latin name, with the extra keys passed as written.
     */
    private fun lastEntitySelected(lastSeenEntity: LastSeenEntity) {
        if (lastSeenEntity.type == I.TYPE_PRODUCTS) {
            val productInfoIntent = Intent(this, CatalogActivityProductInfo::class.java)
            productInfoIntent.putExtra("product_name", lastSeenEntity.name)
            productInfoIntent.putExtra("product_id", lastSeenEntity.id)
            startActivity(productInfoIntent)
        } else {
            val problemInfoIntent = Intent(this, CatalogActivityProblemInfo::class.java)
            problemInfoIntent.putExtra("problem_type", lastSeenEntity.type)
            problemInfoIntent.putExtra("problem_latin_mame", lastSeenEntity.latinName)
            startActivity(problemInfoIntent)
        }
    }

    /**
     * Maps the four known types to their display strings; any other value throws.
     */
    private fun getTypeName(which: Int): String {
        return when (which) {
            I.TYPE_DISEASES -> getString(R.string.diseases)
            I.TYPE_PESTS -> getString(R.string.pests)
            I.TYPE_WEEDS -> getString(R.string.weeds)
            I.TYPE_PRODUCTS -> getString(R.string.products)
            else -> throw IllegalArgumentException("No such type ($which) exists")
        }
    }


    /**
     * The threshold is the grid's bottom minus the bar holder's height. With a bottom of 800 and a
     * height of 120 it is 680: a scrollY of 700 fades the bar in and 600 fades it out. At exactly
     * 680 neither branch runs and the bar keeps its state.
     */
    private fun onNestedScrollChanged() {
        // The first callback makes the bar fully transparent, scrolls to the top and clears the
        // flag.
        if (initialTreeObserverMomentForNestedScroller) {
            categoriesBarHolder?.alpha = 0f
            scroller!!.scrollY = 0
            initialTreeObserverMomentForNestedScroller = false
            return
        }
        if (scroller!!.scrollY > (categoriesGrid?.bottom ?: 0) - (categoriesBarHolder?.height ?: 0) && !barGroupsIsVisible) {
            // Clears the listener that a fade-out set, so this fade-in has no end action attached.
            categoriesBarHolder?.animate()?.alpha(1f)?.setDuration(300)?.setListener(null)?.start()
            // Shown at once so the fade from the current alpha is visible.
            categoriesBarHolder?.visibility = View.VISIBLE
            barGroupsIsVisible = true
        } else if (scroller!!.scrollY < (categoriesGrid?.bottom ?: 0) - (categoriesBarHolder?.height ?: 0) && barGroupsIsVisible) {
            categoriesBarHolder?.animate()?.alpha(0f)?.setDuration(300)?.setListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    // The bar leaves the layout only after the fade-out finishes.
                    categoriesBarHolder?.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}
            })?.start()
            barGroupsIsVisible = false
        }
    }

    /**
     * Runs on the UI thread and calls listener(true) only when the catalog update dialog is shown.
     * A catalog that is not downloaded, or an empty stored version, reports false at once.
     */
    private fun checkCatalog(listener: (Boolean) -> Unit){
        runOnUiThread {
            if (!CatalogPreferences.CATALOG_DOWNLOADED.get(this)){
                listener(false)
                return@runOnUiThread
            }
            val lastChecked = CatalogPreferences.CATALOG_LAST_CHECKED.get(this)
            val catalogVersion = CatalogPreferences.CATALOG_VERSION.get(this)
            val newestVersion = CatalogPreferences.CATALOG_NEWEST_VERSION.get(this)
            if (TextUtils.isEmpty(catalogVersion)) {
                listener(false)
                return@runOnUiThread
            }
            // When the stored version equals the newest known one, no dialog is shown and
            // CatalogVersionCheckService is started instead, at most every 12 hours. A newer
            // version that a check found is offered at once.
            if (catalogVersion?.contentEquals(newestVersion!!) == true) {
                // lastChecked is a millisecond timestamp. The newestVersion!! above throws if no
                // newest version is stored.
                if (System.currentTimeMillis() - lastChecked >= 43200000L)
                    startService(Intent(this, CatalogVersionCheckService::class.java))
                listener(false)
            } else {
                try {
                    AlertDialog.Builder(this)
                        .setTitle(R.string.attention)
                        .setMessage(R.string.catalog_update_available_get_it_now)
                        .setPositiveButton(R.string.yes) { _, _ ->
                            val i = Intent(this, ChooseCatalogCustomCatalogActivity::class.java)
                            i.putExtra("flag", true)
                            // Passes the current catalog id as selected and marks the request as
                            // an update.
                            val catalogId = CatalogPreferences.CATALOG_ID.get(this)
                            i.putExtra("selected", catalogId)
                            val catalogAreaUnit = CatalogPreferences.CATALOG_AREA_UNIT.get(this)
                            i.putExtra("catalogVersion", catalogAreaUnit)
                            i.putExtra("update", true)
                            startActivity(i)
                        }
                        .setNegativeButton(R.string.btn_no, null)
                        .show()
                    listener(true)
                } catch (e: WindowManager.BadTokenException) {
                    e.printStackTrace()
                    listener(false)
                }
            }
        }
    }

    /**
     * Does nothing without a downloaded catalog. Otherwise it starts CatalogDownService for the
     * current catalog id, version and area unit with only_image set. Progress then comes back
     * through the listener attached by the service connection.
     */
    fun launchImagesDownload() {
        if (!CatalogPreferences.CATALOG_DOWNLOADED.get(this)) return

        val startCatalogDownloadServiceIntent = Intent(this, CatalogDownService::class.java)
        startCatalogDownloadServiceIntent.putExtra("catalog_id", CatalogPreferences.CATALOG_ID.get(this))
        startCatalogDownloadServiceIntent.putExtra("catalog_version", CatalogPreferences.CATALOG_VERSION.get(this))
        startCatalogDownloadServiceIntent.putExtra("catalog_update", true)
        startCatalogDownloadServiceIntent.putExtra("catalog_area_unit", CatalogPreferences.CATALOG_AREA_UNIT.get(this))
        startCatalogDownloadServiceIntent.putExtra("only_image", true)
        startService(startCatalogDownloadServiceIntent)
    }
}
