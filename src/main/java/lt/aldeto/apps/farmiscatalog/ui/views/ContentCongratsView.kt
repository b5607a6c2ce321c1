/*
 * A download panel with two stacked states: a promo screen with download and close buttons, and a
 * progress screen with a bar and a cancel button. initialize inflates both states, hides the
 * progress one and wires the buttons to the two nullable callbacks. showPromo and showProgress
 * make the whole view visible and choose which state shows, while resetHide hides everything.
 */
package lt.aldeto.apps.farmiscatalog.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.mcxiaoke.koi.ext.onClick
import lt.aldeto.apps.farmiscatalog.R

open class ContentCongratsView : FrameLayout {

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
     * Each callback receives this view, so the handler can call showProgress or resetHide on it.
     */
    var onDownloadButtonClicked: ((ContentCongratsView) -> Unit)? = null
    var onCancelDownloadClicked: ((ContentCongratsView) -> Unit)? = null

    /**
     * These are set only in initialize, so the show and reset methods need it to have run first.
     */
    lateinit var bar: ProgressBar
    lateinit var congratsView: View
    lateinit var progressView: View

    fun initialize(context: Context?){
        context?.let { ctx ->
            removeAllViews()
            congratsView = LayoutInflater.from(ctx).inflate(R.layout.content_congrats_selection, this, false)
            progressView = LayoutInflater.from(ctx).inflate(R.layout.content_congrats_progress, this, false)
            progressView.visibility = View.GONE

            bar = progressView.findViewById(R.id.progressBar)

            congratsView.findViewById<View>(R.id.congratsDownloadbutton).onClick {
                onDownloadButtonClicked?.invoke(this)
            }

            // Close needs no callback; it hides the panel directly.
            congratsView.findViewById<View>(R.id.congratsClose).onClick {
                resetHide()
            }

            progressView.findViewById<View>(R.id.downloadCancel).onClick {
                onCancelDownloadClicked?.invoke(this)
            }

            addView(congratsView)
            addView(progressView)
        }
    }

    fun showProgress(progress: Int){
        visibility = View.VISIBLE
        congratsView.visibility = View.GONE
        progressView.visibility = View.VISIBLE
        // A max of 100 makes progress a percentage, so showProgress(40) fills 40% of the bar.
        bar.max = 100
        bar.progress = progress
    }

    fun showPromo(){
        visibility = View.VISIBLE
        congratsView.visibility = View.VISIBLE
        progressView.visibility = View.GONE
    }

    /**
     * Child visibilities stay as they were, and the next showPromo or showProgress call sets them.
     */
    fun resetHide(){
        visibility = View.GONE
        bar.progress = 0
    }
}
