/*
 * Binds one image-download option to a RecyclerView row. It fills the title, subtitle and size
 * texts, sends taps on the row to a caller-supplied callback, and shows a premium lock overlay
 * only for premium options when the user is not subscribed. Row views are looked up once and
 * reused on every bind.
 */
package lt.aldeto.apps.farmiscatalog.ui.holder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mcxiaoke.koi.ext.onClick
import lt.aldeto.apps.farmiscatalog.R
import lt.aldeto.apps.farmiscatalog.ui.models.secondary.ImageSelectionModel

class ImageDownloadSelectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

    private val title: TextView = itemView.findViewById(R.id.title)
    private val subtitle: TextView = itemView.findViewById(R.id.subtitle)
    private val downloadSize: TextView = itemView.findViewById(R.id.requiredSpace)
    private val premiumLocked: LinearLayout = itemView.findViewById(R.id.lockedPremium)

    /**
     * Holds the model from the latest bind. The click lambda reads this field instead of the
     * captured item, so a recycled row reports the model it currently shows.
     */
    private var bindObject: ImageSelectionModel? = null

    fun bind(item: ImageSelectionModel,
             subscribed: Boolean,
             onClick: (ImageSelectionModel) -> Unit){
        bindObject = item
        title.text = item.title
        subtitle.text = item.subtitle
        downloadSize.text = item.size

        itemView.onClick {
            onClick.invoke(bindObject!!)
        }

        if(!subscribed && item.premium)
            premiumLocked.visibility = View.VISIBLE
        else
            premiumLocked.visibility = View.GONE
    }

}
