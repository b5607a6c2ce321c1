/*
 * Lists the catalogs that a background thread fetches and lets the user pick one and an image
 * download type. It then either hands the choice back to the caller or starts CatalogDownService
 * to download it here. onCreate starts the fetch behind a progress dialog. The success callback
 * fills the adapter through onCatalogsGet, which in update mode starts the download for the stored
 * catalog id without a click. The service is bound in onResume and unbound in onPause. While
 * bound, downloadListener drives progressUi and ends in completed or an error dialog, using the
 * mCatalog* fields that launchDownload also sends.
 */
package lt.aldeto.apps.farmiscatalog.ui.activities

import android.app.Activity
import android.app.ProgressDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.Menu
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import android.view.WindowManager

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.internal.view.SupportMenuItem

import java.io.Serializable

import lt.aldeto.apps.farmiscatalog.AppVersionControl
import lt.aldeto.apps.farmiscatalog.CatalogProgress
import lt.aldeto.apps.farmiscatalog.Cons
import lt.aldeto.apps.farmiscatalog.DialogUi
import lt.aldeto.apps.farmiscatalog.R
import lt.aldeto.apps.farmiscatalog.data.CatalogListener
import lt.aldeto.apps.farmiscatalog.monitors.AnalyticsMonitor
import lt.aldeto.apps.farmiscatalog.service.CatalogDownService
import lt.aldeto.apps.farmiscatalog.ui.adapters.CatalogsAdapter
import lt.aldeto.apps.farmiscatalog.ui.dialogs.CatalogErrorDialog
import lt.aldeto.apps.farmiscatalog.ui.dialogs.CatalogProgressDialog
import lt.aldeto.apps.farmiscatalog.utils.DecodeAreaUnits
import lt.aldeto.libraries.catalogapi.CatalogPreferences
import lt.aldeto.libraries.catalogapi.api.CatalogDownload
import lt.aldeto.libraries.catalogapi.api.models.catalogs.ModelApiCatalog
import lt.aldeto.libraries.catalogapi.task.CatalogDownloadBinder
import lt.aldeto.libraries.catalogapi.task.GetAvailableCatalogsThread

/**
 * Serves as the listener for search text, the catalog-list thread, adapter clicks and the
 * CatalogListener completed/failed callbacks, so every outside event comes back to methods of this
 * activity.
 */
open class CatalogActivityChooseCatalog : BaseDrawerActivity(), SearchView.OnQueryTextListener, CatalogListener, GetAvailableCatalogsThread.GetAvailableCatalogsThreadListener, CatalogsAdapter.OnItemClickListener {

    companion object {
        protected val TAG = "CatalogActivityChooseCatalog"
    }

    /**
     * These three fields hold the catalog being downloaded and are set just before launchDownload.
     * The error dialogs read them, so they must describe the current download; mCatalogId stays 0
     * until a catalog is chosen.
     */
    protected var mCatalogId: Int = 0
    protected var mCatalogVersion: String? = null
    protected var mCatalogUnit: String? = null
    protected lateinit var mListAdapter: CatalogsAdapter
    /**
     * Read from the "update" extra. When true, onCatalogsGet starts the stored catalog's download
     * automatically, and the value is also passed to the service and to CatalogErrorDialog.
     */
    protected var update: Boolean = false
    /**
     * Read from the "flag" extra. In the image-type dialog, true downloads here and false returns
     * the selection to the caller.
     */
    protected var flag: Boolean = false
    /**
     * Shown only while the catalog list is being fetched; each retry replaces it with a new
     * instance.
     */
    protected var progressDialog: ProgressDialog? = null
    /**
     * Download progress dialog, null until showDownloadDialog first runs. The complete and fail
     * callbacks dismiss it without a null check, so they depend on it having been created by the
     * start callback or on connect.
     */
    protected var progressUi: DialogUi? = null

    /**
     * ListView click path: the position goes to the Int overload, which looks the item up in the
     * adapter.
     */
    internal var listClick: AdapterView.OnItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
        showCatalogImageDownloadTypeDialog(position)
    }


    /**
     * Non-null only between onServiceConnected and onPause or onServiceDisconnected; the cancel
     * button checks it before use.
     */
    public var downloadBinder: CatalogDownloadBinder? = null

    private val myConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            downloadBinder = iBinder as CatalogDownloadBinder
            downloadBinder!!.setCatalogDownloadListener(downloadListener)
            // If the service reports a download already running and no progress dialog exists, one
            // is shown so the running download stays visible after rebinding.
            if (downloadBinder!!.isCatalogDownloading() && progressUi == null)
                showDownloadDialog()
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            downloadBinder?.setCatalogDownloadListener(null)
            downloadBinder = null
        }
    }

    /**
     * Each callback posts its work with runOnUiThread, so all dialog changes happen on the main
     * thread.
     */
    internal var downloadListener: CatalogDownload.OnCatalogDownloadListener = object : CatalogDownload.OnCatalogDownloadListener {

        override fun onStartCatalogDownload(source: CatalogDownload, state: CatalogDownload.CatalogDownloadState) {
            runOnUiThread { showDownloadDialog() }
        }

        override fun onProgressUpdateCatalogDownload(source: CatalogDownload, state: CatalogDownload.CatalogDownloadState, progress: Int, max: Int) {
            runOnUiThread {
                // Progress updates can arrive when no dialog exists; they are dropped in that
                // case.
                if (progressUi !== null)
                    progressUi!!.setMessage(CatalogProgress().getStateString(state, baseContext, progress, max))
            }
        }

        public override fun onCompleteCatalogDownload(source: CatalogDownload) {
            runOnUiThread {
                // completed calls finish, but the dismiss on the next line still runs inside the
                // same block.
                completed(0)
                progressUi!!.dismiss()
            }
        }

        public override fun onFailCatalogDownload(source: CatalogDownload, code: Int) {
            runOnUiThread {
                progressUi!!.dismiss()
                // The error dialog gets the stored id, version, unit and update flag, and its
                // complete listener is routed to completed.
                val dialog = CatalogErrorDialog(this@CatalogActivityChooseCatalog, mCatalogId, mCatalogVersion, mCatalogUnit, update)
                dialog.setmAsyncTaskCallback(this@CatalogActivityChooseCatalog)
                dialog.setmOnCompleteClickListener { callId -> completed(callId) }
                dialog.failed(code, this@CatalogActivityChooseCatalog)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.lt_aldeto_catalogui_catalog_list_activity)

        //Getting show all catalogs flag setting
        this.flag = intent.getBooleanExtra("flag", false)

        val lv = findViewById<ListView>(R.id.listview)

        // Toolbar
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        bindToolbar()

        this.update = intent.getBooleanExtra("update", false)

        // The adapter starts empty and is filled by onCatalogsGet. The "selected" extra, 0 by
        // default, marks the preselected item.
        mListAdapter = CatalogsAdapter(this, ArrayList<ModelApiCatalog>())
        val selected = intent.getIntExtra("selected", 0)
        mListAdapter.setSelected(selected)
        mListAdapter.setOnItemClickListener(this)

        lv.adapter = mListAdapter
        lv.emptyView = findViewById(R.id.empty_list_item)

        val emptyText = findViewById<TextView>(R.id.empty_list_item)
        emptyText.setText(R.string.list_empty)

        // Both this listener and the adapter's own listener lead to the same image-type dialog.
        lv.onItemClickListener = listClick

        // Start the thread to fetch the data
        val catalogsThread = GetAvailableCatalogsThread(this, Cons.getCatalogApiConfiguration(this))
        // The listener is registered before start, and start comes only after the progress dialog
        // is shown, so the success or failure callback always has a dialog to dismiss.
        catalogsThread.setAvailableCatalogsListener(this)

        // Progress dialog
        progressDialog = ProgressDialog(this)
        progressDialog!!.setMessage(getString(R.string.please_wait))
        progressDialog!!.show()

        //launch the get catalouges thread
        catalogsThread.start()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)

        menuInflater.inflate(R.menu.bar_search, menu)
        val searchItem = menu.findItem(R.id.search) as SupportMenuItem
        val searchView = searchItem.actionView as SearchView
        // Not iconified, so the search field is shown expanded instead of as an icon.
        searchView.setIconifiedByDefault(false)
        searchView.setOnQueryTextListener(this)

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Submit and every text change both filter the adapter; returning false leaves the
     * SearchView's default handling in place.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        mListAdapter.filter(query)
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        mListAdapter.filter(newText)
        return false
    }

    override fun onPause() {
        // Bound in onResume and unbound here, so each bindService has a matching unbindService.
        // Unbinding does not call onServiceDisconnected, so the listener is dropped here.
        downloadBinder?.setCatalogDownloadListener(null)
        downloadBinder = null
        unbindService(myConnection)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        bindService(Intent(this, CatalogDownService::class.java), myConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * callId is not used. The analytics event takes the catalog id from preferences, not from
     * mCatalogId. The activity then returns RESULT_OK with an empty Intent.
     */
    override fun completed(callId: Int) {
        Toast.makeText(this, R.string.catalog_downloaded_successfully,
                Toast.LENGTH_LONG).show()
        val param = Bundle()
        param.putString("catalog", CatalogPreferences.CATALOG_ID.get(this).toString())
        AnalyticsMonitor.getInstance().logEvent("downloaded_catalog", param)

        AppVersionControl.catalogDownloaded(this)

        // Sets the Activity's result to RESULT_OK.
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    /**
     * Builds the same error dialog as onFailCatalogDownload, so both failure paths behave the
     * same.
     */
    override fun failed(callId: Int, code: Int) {
        val dialog = CatalogErrorDialog(this, mCatalogId, mCatalogVersion, mCatalogUnit, update)
        dialog.setmAsyncTaskCallback(this)
        dialog.setmOnCompleteClickListener { callId -> completed(callId) }
        dialog.failed(code, this)
    }

    /**
     * Called on the UI thread from onCatalogsGetSuccess. In update mode it scans for the first
     * catalog whose id equals the stored CATALOG_ID. Example: stored id 7 and list ids [3, 7, 9]
     * match at i = 1, and break stops the loop. If nothing matches, no download starts.
     */
    fun onCatalogsGet(catalogs: List<ModelApiCatalog>) {
        mListAdapter.updateItems(catalogs)

        // If update, start the update
        if (update) {
            // Update mode requires a stored catalog id; a null value throws here.
            val catalogId = CatalogPreferences.CATALOG_ID.get(this)!!
            val size = catalogs.size
            for (i in 0 until size) {
                val id = catalogs[i].id
                if (id != null && id == catalogId) {
                    val downloadType = CatalogPreferences.CATALOG_IMAGE_DOWNLOAD_TYPE.get(this)
                    // No image download type chosen yet
                    if (downloadType == 0)
                        showCatalogImageDownloadTypeDialog(catalogs[i])

                    else {
                        mCatalogId = catalogs[i].id!!
                        mCatalogVersion = catalogs[i].version
                        mCatalogUnit = DecodeAreaUnits.getFromInt(catalogs[i].areaUnit)
                        launchDownload()
                    }
                    break
                }
            }
        }
    }

    /**
     * Maps a list position to the adapter item and delegates to the catalog overload.
     */
    fun showCatalogImageDownloadTypeDialog(position: Int) {
        showCatalogImageDownloadTypeDialog(mListAdapter.getItem(position))
    }

    /**
     * Shows the dialog for selecting the catalog image download type
     * @param catalog : catalog
     */
    open fun showCatalogImageDownloadTypeDialog(catalog: ModelApiCatalog?) {
        // The option indexes 0 to 2 are saved as 1 to 3 in the click handler. For example, "full"
        // at index 2 is stored as 3, so 0 can keep meaning "not chosen".
        val catalogImgOpts = arrayOfNulls<CharSequence>(3)
        catalogImgOpts[0] = getString(R.string.catalog_img_option_basic)
        catalogImgOpts[1] = getString(R.string.catalog_img_option_medium)
        catalogImgOpts[2] = getString(R.string.catalog_img_option_full)

        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.catalog_img_images_options)
                .setItems(catalogImgOpts) { dialog, which ->
                    CatalogPreferences.CATALOG_IMAGE_DOWNLOAD_TYPE.set(this, which + 1)
                    if (flag) {
                        // A non-null catalog with a non-null id is required on this path.
                        mCatalogId = catalog!!.id!!
                        mCatalogVersion = catalog.version
                        mCatalogUnit = DecodeAreaUnits.getFromInt(catalog.areaUnit)
                        launchDownload()
                    } else {
                        // The caller receives the catalog as a Serializable extra plus its version
                        // and decoded area unit, and handles the download itself.
                        val output = Intent()
                        output.putExtra("catalog", catalog as Serializable?)
                        output.putExtra("catalogVersion", catalog!!.version)
                        output.putExtra("catalogAreaUnit", DecodeAreaUnits.getFromInt(catalog.areaUnit))
                        setResult(Activity.RESULT_OK, output)
                        finish()
                    }
                }
        builder.create().show()
    }

    /**
     * Passes the mCatalog* fields and update to CatalogDownService as extras. Progress does not
     * come from this call; it arrives through downloadListener once the service is bound.
     */
    fun launchDownload() {
        val i = Intent(this, CatalogDownService::class.java)
        i.putExtra("catalog_id", mCatalogId)
        i.putExtra("catalog_version", mCatalogVersion)
        i.putExtra("catalog_update", update)
        i.putExtra("catalog_area_unit", mCatalogUnit)

        startService(i)
    }

    /**
     * Create a downloading dialog.
     */
    private fun showDownloadDialog() {
        // Cancel the old dialog
        if (progressUi != null) {
            progressUi!!.dismiss()
        }
        // Indeterminate and not cancelable, so the cancel button is the only way out.
        progressUi = CatalogProgressDialog(this)
        progressUi!!.setIsProgress(true)
        progressUi!!.setMessage(getString(R.string.please_wait))
        progressUi!!.setIndeterminate(true)
        progressUi!!.setCancelable(false)
        // Cancel asks the service to stop, hides the button so it can't be pressed twice and shows
        // a cancelling message. The dialog stays open until a complete or fail callback dismisses
        // it.
        progressUi!!.setNegativeButton(getString(R.string.btn_cancel)) { dialog, button ->
            if (downloadBinder != null)
                downloadBinder!!.cancelDownload()
            button.visibility = View.GONE
            progressUi!!.setMessage(getString(R.string.cancel_in_progress))
        }
        progressUi!!.setIsProgress(true)
        progressUi!!.show()
    }

    /**
     * Dismisses the fetch dialog, then posts the list to the UI thread for onCatalogsGet.
     */
    override fun onCatalogsGetSuccess(catalogsList: List<ModelApiCatalog>) {
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }

        runOnUiThread { onCatalogsGet(catalogsList) }
    }

    /**
     * On failure the fetch dialog is dismissed and a retry dialog is offered. Try again repeats
     * onCreate's fetch sequence with a new thread and a new progress dialog.
     */
    override fun onCatalogsFailure(code: Int, tr: Throwable) {
        runOnUiThread {
            if (progressDialog != null) {
                if (progressDialog!!.isShowing) {
                    progressDialog!!.dismiss()
                }
            }
            try {
                AlertDialog.Builder(this).setTitle(R.string.error).setMessage(R.string.catalogs_list_not_downloaded).setPositiveButton(R.string.try_again) { dialog, which ->
                    // Start the thread to fetch the data
                    val catalogsThread = GetAvailableCatalogsThread(this@CatalogActivityChooseCatalog, Cons.getCatalogApiConfiguration(this@CatalogActivityChooseCatalog))
                    catalogsThread.setAvailableCatalogsListener(this@CatalogActivityChooseCatalog)

                    // Progress dialog
                    progressDialog = ProgressDialog(this@CatalogActivityChooseCatalog)
                    progressDialog!!.setMessage(getString(R.string.please_wait))
                    progressDialog!!.show()

                    catalogsThread.start()

                }.setNegativeButton(R.string.btn_cancel, null).show()
            } catch (e: WindowManager.BadTokenException) {
            }
        }
    }


    /**
     * Adapter clicks take the same path as ListView clicks.
     */
    override fun onItemClicked(adapter: CatalogsAdapter, item: ModelApiCatalog, position: Int) {
        showCatalogImageDownloadTypeDialog(position)
    }
}
