/*
 * Gives ViewPager pages a parallax fade. On each page, two inner views found by id slide by
 * different multiples of the page width and fade as the page moves away from the centre.
 */
package lt.aldeto.apps.farmiscatalog.ui.transformers

import android.view.View
import androidx.annotation.IdRes
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

class ProAdDialogPagerTransformer(@IdRes private val firstViewId: Int,
                                  @IdRes private val secondViewId: Int) : ViewPager.PageTransformer{

    /**
     * These are multipliers of width times position. For example, with width 200 and position 0.5,
     * the first view moves 160 and the second moves 110, and both get alpha 0.5.
     */
    var speed = 1.6f
    var speed2 = 1.1f

    // Shifts and fades the two inner views while the page is partly on screen
    override fun transformPage(page: View, position: Float) {
        page.findViewById<View>(firstViewId)?.apply {
            if (position > -1 && position < 1){
                translationX = width * position * speed
                alpha = 1 - abs(position)
            }
        }

        page.findViewById<View>(secondViewId)?.apply {
            if (position > -1 && position < 1){
                translationX = width * position * speed2
                alpha = 1 - abs(position)
            }
        }
    }
}
