/*
 * Presents three image download options in a divided vertical list. Picking one passes its id to
 * listener, dismisses the dialog and logs an analytics event. The subscribed value is handed to
 * the adapter when the view is built, so it must be set before showing, as show does. A companion
 * flag records whether a dialog from show is currently alive.
 */
package lt.aldeto.apps.farmiscatalog.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import lt.aldeto.apps.farmiscatalog.R
import lt.aldeto.apps.farmiscatalog.monitors.AnalyticsMonitor
import lt.aldeto.apps.farmiscatalog.ui.adapters.ImageDownloadSelectionAdapter
import lt.aldeto.apps.farmiscatalog.ui.models.secondary.ImageSelectionModel

class PicturesDownloadSelectionDialog : DialogFragment() {

    var title: TextView? = null
    var optionsSelectionRecyclerView: RecyclerView? = null
    /**
     * Read only once, in onCreateView, when the adapter is constructed; changing it later has no
     * effect on the list.
     */
    var subscribed: Boolean = false

    var listener: OnSelectedImageDownloadTypeListener? = null

    companion object {
        fun show(appCompatActivity: AppCompatActivity,
                 listener: OnSelectedImageDownloadTypeListener?,
                 subscribed: Boolean) {
            val dialog = PicturesDownloadSelectionDialog()
            dialog.listener = listener
            // Shared across all instances so callers can check whether one is open. It is set
            // before show and cleared in onDestroy.
            showing = true
            dialog.subscribed = subscribed
            dialog.show(appCompatActivity.supportFragmentManager, "subscribeDial")
        }

        var showing = false
    }

    /**
     * onDestroy clears the flag whenever an instance is destroyed, including one that was not
     * opened through show.
     */
    override fun onDestroy() {
        super.onDestroy()

        showing = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The title bar has to be removed here, before the layout is attached as content, because
        // requestFeature throws once the window has content.
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = layoutInflater.inflate(R.layout.dialog_pictures_download_selection, container, false)
        view.findViewById<TextView>(R.id.title).setText(R.string.catalog_img_images_options)

        optionsSelectionRecyclerView = view.findViewById(R.id.selectionRecycler)
        optionsSelectionRecyclerView?.layoutManager = LinearLayoutManager(context)

        val divider: RecyclerView.ItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        optionsSelectionRecyclerView?.addItemDecoration(divider)

        // The ids 1, 2 and 3 are the values the listener later receives; the size strings are
        // display text. Only options 2 and 3 pass true as the fifth argument. How that flag and
        // subscribed combine is decided inside the adapter.
        val adapter = ImageDownloadSelectionAdapter(subscribed)
        adapter.addItem(ImageSelectionModel(1,
                                            getString(R.string.image_select_option_one_thumb),
                                            getString(R.string.image_select_option_one_thumb_desc), "~100MB", false), false)
        adapter.addItem(ImageSelectionModel(2,
                                            getString(R.string.image_select_option_all_thumbs),
                                            getString(R.string.image_select_option_all_thumbs_desc), "~500MB", true), false)
        adapter.addItem(ImageSelectionModel(3,
                                            getString(R.string.image_select_option_all_full_size),
                                            getString(R.string.image_select_option_all_full_size_desc), ">1GB", true), false)
        // The listener is called before dismiss and the event is logged afterwards; option 2, for
        // instance, logs image_selection_model_2. With no listener set, the dialog still dismisses
        // and logs.
        adapter.onItemSelected = { _, item ->
            listener?.onImageDownloadTypeSelected(item.id)
            dismiss()
            AnalyticsMonitor.getInstance().logEvent("image_selection_model_" + item.id, null)
        }
        optionsSelectionRecyclerView?.adapter = adapter
        return view
    }

    /**
     * Receives the id of the chosen option, which from this dialog is 1, 2 or 3.
     */
    interface OnSelectedImageDownloadTypeListener {
        fun onImageDownloadTypeSelected(id: Int)
    }
}
