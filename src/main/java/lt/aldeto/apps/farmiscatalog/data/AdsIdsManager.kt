/*
 * Acts as the listener for AdsManager ad slots: when a holder layout is attached with an ad
 * placement id, it requests a Facebook Audience Network banner for non-subscribers and hides the
 * holder for subscribers. SubscriptionsPreferences.USER_IS_SUBSCRIBED is read on every attach, so
 * a change in subscription takes effect the next time a slot attaches.
 */
package lt.aldeto.apps.farmiscatalog.data

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView

import lt.aldeto.apps.farmiscatalog.data.preferences.SubscriptionsPreferences
import lt.aldeto.apps.farmiscatalog.monitors.AdsManager
import lt.aldeto.apps.farmiscatalog.utils.FirebaseRemoteConfigFetcher

class AdsIdsManager(private val context: Context, private val mFirebaseRemoteConfig: FirebaseRemoteConfigFetcher) : AdsManager.OnAdWindowAttachListener{

    override fun onAdWindowAttach(adHolder: LinearLayout?, id: String?) {
        // A null holder or id returns at once, and the holder's visibility is left as it was.
        if(adHolder == null) return
        if(id == null) return

        if(!SubscriptionsPreferences.USER_IS_SUBSCRIBED.get(context)) {
            // The holder is made visible before the ad request, so if the load fails it stays
            // visible and empty, because onError does nothing.
            adHolder.visibility = View.VISIBLE
            val adView = AdView(context, id, AdSize.BANNER_HEIGHT_50)

            // Create a listener to get report status for your ads:
            val adListener: AdListener = object : AdListener {
                override fun onError(ad: Ad?, adError: AdError?) {
                }

                // The banner view is added to the holder only after a successful load, not when it
                // is created.
                override fun onAdLoaded(ad: Ad?) {
                    adHolder.addView(adView)
                }

                override fun onAdClicked(ad: Ad?) {

                }

                override fun onLoggingImpression(ad: Ad?) {

                }
            }

            // Request an ad
            adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build())
        }else{
            adHolder.visibility = View.GONE
        }
    }
}
