/*
 * Backs a RecyclerView list of image selection options. Callers append models with addItem. Each
 * row is inflated from the download option layout and bound with the adapter-wide subscribed flag.
 * A tap on a row is passed to onItemSelected together with this adapter.
 */
package lt.aldeto.apps.farmiscatalog.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import lt.aldeto.apps.farmiscatalog.R
import lt.aldeto.apps.farmiscatalog.ui.holder.ImageDownloadSelectionViewHolder
import lt.aldeto.apps.farmiscatalog.ui.models.secondary.ImageSelectionModel

class ImageDownloadSelectionAdapter(val subscribed: Boolean) : RecyclerView.Adapter<ImageDownloadSelectionViewHolder>() {

    val optionsList = mutableListOf<ImageSelectionModel>()
    var onItemSelected: ((adapter : ImageDownloadSelectionAdapter, model: ImageSelectionModel) -> Unit)? = null

    /**
     * Add option to list
     */
    fun addItem(item: ImageSelectionModel, notify: Boolean) {
        optionsList.add(item)
        if (notify) {
            // The new item is always last, so its index is size - 1. With notify false, the list
            // grows without telling RecyclerView, and the caller must refresh it later.
            notifyItemInserted(optionsList.size - 1)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageDownloadSelectionViewHolder {
        return ImageDownloadSelectionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_image_download_option, parent, false))
    }

    override fun getItemCount(): Int {
        return optionsList.size
    }

    override fun onBindViewHolder(holder: ImageDownloadSelectionViewHolder, position: Int) {
        holder.bind(optionsList[position], subscribed) {
            // When no listener is set, the tap is dropped.
            onItemSelected?.invoke(this, it)
        }
    }
}
