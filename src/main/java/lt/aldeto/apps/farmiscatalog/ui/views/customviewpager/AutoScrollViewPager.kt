package lt.aldeto.apps.farmiscatalog.ui.views.customviewpager

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager that moves to the next page every [interval] ms, from the last page back to the
 * first. The duration factor slows the page change animation.
 */
class AutoScrollViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    var interval: Long = 1500

    private val handler = Handler(Looper.getMainLooper())
    private val scroller = DurationScroller(context)
    private val scrollToNext = object : Runnable {
        override fun run() {
            val count = adapter?.count ?: 0
            if (count > 1) setCurrentItem((currentItem + 1) % count, true)
            handler.postDelayed(this, interval)
        }
    }

    init {
        // ViewPager animates page changes with its private scroller; it is swapped for one whose
        // duration can be scaled. Without it, pages change at the normal speed.
        try {
            val field = ViewPager::class.java.getDeclaredField("mScroller")
            field.isAccessible = true
            field.set(this, scroller)
        } catch (e: ReflectiveOperationException) {
            e.printStackTrace()
        }
    }

    fun startAutoScroll(delayTimeInMills: Int) {
        handler.removeCallbacks(scrollToNext)
        handler.postDelayed(scrollToNext, delayTimeInMills.toLong())
    }

    fun setAutoScrollDurationFactor(scrollFactor: Double) {
        scroller.factor = scrollFactor
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(scrollToNext)
        super.onDetachedFromWindow()
    }

    private class DurationScroller(context: Context) : Scroller(context) {
        var factor = 1.0

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, (duration * factor).toInt())
        }
    }
}
