/*
 * A grid version of the category picker that follows the same flow as the bar view. initialize
 * clears the children, inflates the four-tile layout, wires each tile to report a category
 * constant to the optional listener, and then adds the layout.
 */
package lt.aldeto.apps.farmiscatalog.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import lt.aldeto.apps.farmiscatalog.I
import lt.aldeto.apps.farmiscatalog.R

class CatalogCategorySelectionGridView : FrameLayout{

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

    interface OnCategorySelectListener{

        fun onCategorySelect(category: Int)
    }

    var listener: OnCategorySelectListener? = null

    fun initialize(context: Context?){
        context?.apply {
            removeAllViews()
            // The parent is passed only so the root gets layout params for this FrameLayout.
            // Attachment happens in addView below.
            val view = LayoutInflater.from(this).inflate(R.layout.categories_view, this@CatalogCategorySelectionGridView, false)

            // Tiles are looked up as plain View, so any view type in the layout can act as a tile.
            view.findViewById<View>(R.id.category_pesticides).setOnClickListener {
                listener?.onCategorySelect(I.TYPE_PRODUCTS)
            }

            view.findViewById<View>(R.id.category_diseases).setOnClickListener {
                listener?.onCategorySelect(I.TYPE_DISEASES)
            }

            view.findViewById<View>(R.id.category_weeds).setOnClickListener {
                listener?.onCategorySelect(I.TYPE_WEEDS)
            }

            // The insects tile reports TYPE_PESTS.
            view.findViewById<View>(R.id.category_insects).setOnClickListener {
                listener?.onCategorySelect(I.TYPE_PESTS)
            }

            addView(view)
        }
    }
}
