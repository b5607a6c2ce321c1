/*
 * Builds one page per PremiumFeature from ItemFeatureBinding and fills its image, name and
 * description. The inflated root view serves as the page key, so isViewFromObject compares it by
 * identity.
 */
package lt.aldeto.apps.farmiscatalog.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import lt.aldeto.apps.farmiscatalog.data.subscriptions.PremiumFeature
import lt.aldeto.apps.farmiscatalog.databinding.ItemFeatureBinding

/**
 * One page per premium feature: its image, name and description.
 */
class ViewPagerViewAdapter(val mPremiumFeatures: MutableList<PremiumFeature>) : PagerAdapter() {

    override fun getCount(): Int = mPremiumFeatures.size

    /**
     * The key returned by instantiateItem is the page's root view itself, so reference equality
     * identifies the page.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated with attachToParent false and then added by hand, because a PagerAdapter has to
        // add the page view to the container itself.
        val binding = ItemFeatureBinding.inflate(LayoutInflater.from(container.context), container, false)
        val feature = mPremiumFeatures[position]
        binding.featuresImageView.setImageResource(feature.imageId)
        binding.featureName.text = feature.fatureName
        binding.featureDescription.text = feature.fatureDescription
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The key is the root view, so the cast holds for every page this adapter created.
        container.removeView(`object` as View)
    }
}
