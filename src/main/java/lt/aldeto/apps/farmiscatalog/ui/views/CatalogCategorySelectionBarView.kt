/*
 * A horizontal-bar category picker. It inflates a layout with four category icons and passes each
 * tap to an optional listener as a category constant. Every constructor runs initialize, which
 * clears existing children before inflating, so the view holds one copy of the layout. The
 * listener is read when a tap happens, so it can be assigned after construction.
 */
package lt.aldeto.apps.farmiscatalog.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import lt.aldeto.apps.farmiscatalog.I
import lt.aldeto.apps.farmiscatalog.R

class CatalogCategorySelectionBarView : FrameLayout{

    constructor(context: Context) : super(context) {
        initialize(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initialize(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        initialize(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attributeSet, defStyleAttr, defStyleRes) {
        initialize(context)
    }

    /**
     * Receives one of the I.TYPE_* constants. Note that the pesticides icon reports TYPE_PRODUCTS.
     */
    interface OnCategorySelectListener{

        fun onCategorySelect(category: Int)
    }

    var listener: OnCategorySelectListener? = null

    fun initialize(context: Context?){
        context?.apply {
            // Inside apply, removeAllViews and addView resolve to this view, because Context has
            // no such members. Inflating with attachToRoot false and adding the view afterwards
            // keeps layout params generated for this parent.
            removeAllViews()
            val view = LayoutInflater.from(this).inflate(R.layout.categories_bar_view, this@CatalogCategorySelectionBarView, false)

            view.findViewById<AppCompatImageView>(R.id.bar_category_pesticides).setOnClickListener {
                listener?.onCategorySelect(I.TYPE_PRODUCTS)
            }

            view.findViewById<AppCompatImageView>(R.id.bar_category_diseases).setOnClickListener {
                listener?.onCategorySelect(I.TYPE_DISEASES)
            }

            view.findViewById<AppCompatImageView>(R.id.bar_category_weeds).setOnClickListener {
                listener?.onCategorySelect(I.TYPE_WEEDS)
            }

            view.findViewById<AppCompatImageView>(R.id.bar_category_pests).setOnClickListener {
                listener?.onCategorySelect(I.TYPE_PESTS)
            }

            addView(view)
        }
    }
}
