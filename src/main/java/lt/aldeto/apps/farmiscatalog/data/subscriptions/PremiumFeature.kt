/*
 * Holds the display data for one premium feature: an identifier, its texts, a drawable resource
 * and two gradient colours.
 */
package lt.aldeto.apps.farmiscatalog.data.subscriptions

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

class PremiumFeature(
    val featureID: String,
    val fatureName: String,
    val fatureDescription: String,
    @DrawableRes
    val imageId: Int,
    @ColorInt
    val gradientOne: Int,
    @ColorInt
    val gradientTwo: Int)
