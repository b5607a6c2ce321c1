/*
 * Shows one subscription price option as a card built from Play Billing product details, and
 * switches it between selected and unselected looks. setPriceItem fills the string fields and
 * writes them into the text switchers without animation. switchViews, which the itemSelected
 * setter triggers, later sends those same fields through the switchers' animated path. selectItem
 * and deselectItem animate the card elevation, swap the border drawable and then set itemSelected.
 * setPriceItem has to run first, or the switched texts are still empty.
 */
package lt.aldeto.apps.farmiscatalog.ui.views

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.children
import com.android.billingclient.api.ProductDetails
import com.mcxiaoke.koi.ext.dpToPx
import lt.aldeto.apps.farmiscatalog.R
import lt.aldeto.apps.farmiscatalog.databinding.ItemPremiumPriceBinding
import java.util.Currency
import java.util.Locale

class PurchaseSkuItemView : CardView {

	constructor(context: Context) : super(context) {
		initialize(context, null, -1)
	}

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		initialize(context, attrs, -1)
	}

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
		initialize(context, attrs, defStyleAttr)
	}

	/**
	 * Bound in initialize, which every constructor calls, so it is set before any other member is
	 * used.
	 */
	lateinit var mViewBinding: ItemPremiumPriceBinding
	var skuItem: ProductDetails? = null
	var skuItemOld: ProductDetails? = null
	var userValueString: String = ""
	var periodNrString: String = ""
	var priceTagString: String = ""
	var oldPriceString: String = ""
	var priceTotalString: String = ""
	/**
	 * True when the current offer's first phase is cheaper than the comparison product's; it
	 * decides whether the struck-through old price is shown.
	 */
	var showOld: Boolean = false
	/**
	 * The setter runs switchViews before storing the value, so switchViews still sees the previous
	 * state and returns early when nothing changes.
	 */
	var itemSelected: Boolean = false
		set(value) {
			switchViews(value)
			field = value
		}

	fun initialize(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) {
		val inflater = LayoutInflater.from(context)
		// Inflated without attaching, so the binding can wrap the root before addView puts it
		// inside the card.
		val view: View = inflater.inflate(R.layout.item_premium_price, this, false)
		mViewBinding = ItemPremiumPriceBinding.bind(view)
		addView(view)
	}

	fun setPriceItem(
		userValString: String,
		skuDetails: ProductDetails,
		skuDetailsOld: ProductDetails
	) {
		skuItem = skuDetails
		skuItemOld = skuDetailsOld
		// Needs a subscription product with at least one offer and one pricing phase, or the !!
		// operators throw; only the first offer and first phase are read.
		val productOfferDetail = skuItem?.subscriptionOfferDetails!!.first()
		val actualOfferDetail = productOfferDetail.pricingPhases!!.pricingPhaseList!!.first()
		val productOfferDetailOld = skuItemOld?.subscriptionOfferDetails?.firstOrNull()
		// If the comparison product has no offer or phase, the current phase is used instead, so
		// both prices match and showOld ends up false.
		val actualOfferDetailOld =
			productOfferDetailOld?.pricingPhases?.pricingPhaseList?.firstOrNull() ?: actualOfferDetail

		// Formats numbers in the device locale but with the product's own currency code.
		val format = java.text.NumberFormat.getCurrencyInstance(Locale.getDefault())
		format.currency = Currency.getInstance(actualOfferDetail.priceCurrencyCode)
		val countMonths: Double = decodePeriodMonthsCount(actualOfferDetail.billingPeriod)
		userValueString = userValString
		periodNrString = decodePeriodNr(actualOfferDetail.billingPeriod)
		// Monthly price: micros are scaled to units and then divided by the period's month count,
		// e.g. 23,990,000 micros on P1Y gives 23.99 / 12 ≈ 2.00.
		priceTagString = context.getString(
			R.string.price_holder, format.format(
				(actualOfferDetail.priceAmountMicros / MICROS_VALUE).div(
					countMonths
				)
			)
		)

		// The old price is divided by the current product's month count, not by its own period.
		oldPriceString = context.getString(
			R.string.price_holder, format.format(
				(actualOfferDetailOld.priceAmountMicros / MICROS_VALUE).div(
					countMonths
				)
			)
		)
		priceTotalString = context.getString(
			R.string.price_total_holder, format.format(
				(actualOfferDetail.priceAmountMicros / MICROS_VALUE)
			)
		)
		// setCurrentText changes the visible child directly, without the switcher's in and out
		// animation.
		mViewBinding.priceTagTotal.setCurrentText(priceTotalString)
		mViewBinding.userValue.setCurrentText(userValueString)
		mViewBinding.periodNr.setCurrentText(periodNrString)
		mViewBinding.priceTag.setCurrentText(priceTagString)
		showOld = actualOfferDetail.priceAmountMicros < actualOfferDetailOld.priceAmountMicros
		if (showOld) {
			mViewBinding.oldPrice.visibility = VISIBLE
			val textToSpan = SpannableString(oldPriceString)
			textToSpan.setSpan(
				StrikethroughSpan(),
				0,
				textToSpan.length - 1,
				0
			)
			mViewBinding.oldPrice.setCurrentText(textToSpan)
		} else {
			mViewBinding.oldPrice.visibility = GONE
			mViewBinding.oldPrice.setCurrentText("")
		}
	}

	/**
	 * Maps an ISO 8601 billing period to months; any period other than P1M or P1Y counts as one
	 * month, so its price is shown undivided.
	 */
	fun decodePeriodMonthsCount(period: String): Double {
		return when (period) {
			"P1M" -> 1.0
			"P1Y" -> 12.0
			else -> 1.0
		}
	}

	/**
	 * Returns an empty label for periods other than P1M and P1Y.
	 */
	fun decodePeriodNr(period: String): String {
		return when (period) {
			"P1M" -> context.getString(R.string.premium_1_month)
			"P1Y" -> context.getString(R.string.premium_12_months)
			else -> {
				""
			}
		}
	}

	/**
	 * TextSwitcher.setText puts the text in the next child and shows it, so every real change of
	 * selection replays the switchers' animations with the stored strings.
	 */
	private fun switchViews(appear: Boolean) {
		if (itemSelected == appear) {
			return
		}

		mViewBinding.priceTagTotal.setText(priceTotalString)
		mViewBinding.userValue.setText(userValueString)
		mViewBinding.periodNr.setText(periodNrString)
		mViewBinding.priceTag.setText(priceTagString)
		if (showOld) {
			mViewBinding.oldPrice.visibility = VISIBLE
			val textToSpan = SpannableString(oldPriceString)
			textToSpan.setSpan(
				StrikethroughSpan(),
				0,
				textToSpan.length - 1,
				0
			)
			mViewBinding.oldPrice.setText(textToSpan)
		} else {
			mViewBinding.oldPrice.visibility = GONE
			mViewBinding.oldPrice.setText("")
		}
	}

	/**
	 * Writes the text straight into every TextView child of the switcher and skips children of any
	 * other type.
	 */
	fun setText(
		sss: TextSwitcher,
		text: String
	) {
		sss.children.forEach {
			val cv = it as? TextView ?: return@forEach
			cv.text = text
		}
	}

	fun selectItem() {
		// Keyframes are every integer pixel from dpToPx(0) to dpToPx(100), each divided by 25; if
		// dpToPx(100) is 200, elevation rises from 0 to 8 px in 0.04 px steps over 200 ms.
		val anim = ObjectAnimator.ofFloat(
			this,
			"cardElevation",
			*(context.dpToPx(0)..context.dpToPx(100)).map { it.toFloat() / 25 }.toFloatArray()
		)
			.setDuration(200)
		anim.interpolator = LinearInterpolator()
		anim.addListener(object : Animator.AnimatorListener {
			override fun onAnimationStart(p0: Animator) {
			}

			// When the animation ends, elevation is set to dpToPx(4) rather than left at the last
			// keyframe.
			override fun onAnimationEnd(p0: Animator) {
				if (context != null) {
					cardElevation = context.dpToPx(4).toFloat()
				}
			}

			override fun onAnimationCancel(p0: Animator) {
			}

			override fun onAnimationRepeat(p0: Animator) {
			}

		})
		anim.start()
		mViewBinding.rootViewContent.setBackgroundResource(R.drawable.purchase_border_selected)
		// Set last, so switchViews compares against the old state and only re-animates the texts
		// if the card was not already selected.
		itemSelected = true
	}

	fun deselectItem() {
		// The same keyframes in reverse, with the elevation set to zero at the end.
		val anim = ObjectAnimator.ofFloat(
			this,
			"cardElevation",
			*(context.dpToPx(100) downTo context.dpToPx(0))
				.map { it.toFloat() / 25 }.toFloatArray()
		)
			.setDuration(200)
		anim.interpolator = LinearInterpolator()
		anim.addListener(object : Animator.AnimatorListener {
			override fun onAnimationStart(p0: Animator) {
			}

			override fun onAnimationEnd(p0: Animator) {
				if (context != null) {
					cardElevation = context.dpToPx(0).toFloat()
				}
			}

			override fun onAnimationCancel(p0: Animator) {
			}

			override fun onAnimationRepeat(p0: Animator) {
			}

		})
		anim.start()
		mViewBinding.rootViewContent.setBackgroundResource(R.drawable.purchase_border)
		itemSelected = false
	}

	companion object {
		/**
		 * Play Billing prices are in micros, millionths of a currency unit.
		 */
		const val MICROS_VALUE = 1000000f
	}
}
