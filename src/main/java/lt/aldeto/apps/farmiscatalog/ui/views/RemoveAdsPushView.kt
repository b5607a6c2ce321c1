/*
 * Shows a dismissible banner that inflates its own layout, keeps references to its title,
 * description, close icon and remove button, and routes their clicks. The close icon hides the
 * view through shown(false), while the remove button only forwards to onRemoveClickedListener. The
 * open members let subclasses change either reaction or the text setters.
 */
package lt.aldeto.apps.farmiscatalog.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.mcxiaoke.koi.ext.onClick
import lt.aldeto.apps.farmiscatalog.R

open class RemoveAdsPushView : FrameLayout {
	constructor(context: Context) : super(context) {
		init(context)
	}

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		init(context)
	}

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
		init(context)
	}

	constructor(
		context: Context,
		attrs: AttributeSet?,
		defStyleAttr: Int,
		defStyleRes: Int
	) : super(context, attrs, defStyleAttr, defStyleRes) {
		init(context)
	}

	/**
	 * While this is null, a remove click does nothing.
	 */
	var onRemoveClickedListener: (() -> Unit)? = null

	/**
	 * Assigned in init, which every constructor calls, so they are ready once construction ends.
	 */
	lateinit var title: TextView
	lateinit var description: TextView
	lateinit var closeView: AppCompatImageView
	lateinit var removeButton: TextView

	fun init(context: Context) {
		val view = LayoutInflater.from(context)
			.inflate(R.layout.content_remove_ads_push, this, false)

		closeView = view.findViewById(R.id.closeView)
		title = view.findViewById(R.id.title)
		description = view.findViewById(R.id.description)
		removeButton = view.findViewById(R.id.removeButton)

		closeView.onClick {
			onCloseViewClicked()
		}

		removeButton.onClick {
			onRemoveButtonClicked()
		}

		addView(view)
	}

	open fun onCloseViewClicked() {
		shown(false)
	}

	open fun onRemoveButtonClicked() {
		onRemoveClickedListener?.invoke()
	}

	open fun setTitle(title: String) {
		this.title.text = title
	}

	open fun setDescription(description: String) {
		this.description.text = description
	}

	/**
	 * Hiding uses GONE, so the banner takes no layout space until shown(true) makes it visible
	 * again.
	 */
	open fun shown(isShown: Boolean) {
		if (isShown) visibility = VISIBLE
		else visibility = GONE
	}
}
