/*
 * Sets up two in-app prompt libraries: the RateMePls rating dialog and the FeedMe feedback dialog,
 * with trigger settings read from FireConfigs. initAllCancerousDialogs applies both configs
 * straight away with whatever values are current. It then asks the remote config fetcher for data,
 * and in that callback activates the fetched values and runs both init methods again, so the
 * dialogs are re-initialised with the new settings. In each library's reaction listener, the
 * bundle the dialog returns is passed to that library's ApiClient, together with a fixed version
 * string.
 */
package lt.aldeto.apps.farmiscatalog

import android.content.Context
import android.os.Bundle

import androidx.core.content.ContextCompat

import com.aldeto.feedme.FeedMe
import com.aldeto.feedme.dialogs.FeedBackDialogFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics

import lt.aldeto.apps.farmiscatalog.utils.FirebaseRemoteConfigFetcher
import lt.noframe.ratemeplease.FacebookDialogFragment
import lt.noframe.ratemeplease.RateMePls
import lt.noframe.ratemeplease.TwitterDialogFragment
import lt.noframe.ratemeplease.api.ApiClient
import lt.noframe.ratemeplease.dialogs.RateMeDialogFragment
import lt.noframe.ratemeplease.java_interfaces.OnReactionInterface

class PromoFeedbackShitDialogController(val firebaseRemoteConfigFetcher: FirebaseRemoteConfigFetcher){

    fun initAllCancerousDialogs(context: Context){
        initRateMe(context)
        initFeedMe(context)

        // Re-apply the dialog configs once fresh remote config values are activated
        firebaseRemoteConfigFetcher.fetchData {
            firebaseRemoteConfigFetcher.mFirebaseRemoteConfig.activate()

            // Errors from this second init pass are recorded in Crashlytics and printed, so they
            // do not leave the fetch callback; the first pass above has no such guard.
            try {
                initRateMe(context)
                initFeedMe(context)
            }catch (e: Exception){
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            }
        }

    }

    /**
     * Turns the rating dialog on unconditionally, unlike initFeedMe. Both share texts are a
     * localized string with the store link appended.
     */
    fun initRateMe(context: Context){
        val rateMe = RateMePls.getInstance()
        val config = RateMePls.ConfBuilder()
                .setEnabled(true)
                .setAccentColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setRatingThreshold(FireConfigs.getRateMePlsRatingThreshold())
                .setTriggerOpenCount(FireConfigs.getRateMePlsTriggerOpenCount())
                .setTriggerTimeInHours(FireConfigs.getRateMePlsTriggerTimeInHours())
                .setTriggerEventCount(FireConfigs.getRateMePlsTriggerEventCount())
                .setFacebookPageId("YOUR_FACEBOOK_PAGE_ID")
                .setFacebookMessageText(context.getString(R.string.facebookmessagetext)+" https://play.google.com/store/apps/details?id=lt.aldeto.apps.farmiscatalog")
                .setFacebookPageName(context.getString(R.string.app_name))
                .setFacebookShareDescription(context.getString(R.string.facebooksharedescription)+" https://play.google.com/store/apps/details?id=lt.aldeto.apps.farmiscatalog")
                .setApiUrl(Cons.serverUrl("https://rate-me.example"))
                .build()

        // Only the rating reaction does any work; the Facebook and Twitter reactions are received
        // and ignored.
        rateMe.init(context, config,
                object : OnReactionInterface {
                    override fun onFacebookReaction(context: Context, reaction: FacebookDialogFragment.REACTION, bundle: Bundle?) {
                    }

                    override fun onTwitterReaction(context: Context, reaction: TwitterDialogFragment.REACTION, bundle: Bundle?) {
                    }

                    override fun onRatingReaction(context: Context, reaction: RateMeDialogFragment.REACTION, bundle: Bundle?) {
                        val apiClient = ApiClient()
                        // If the bundle is null, no review is posted; otherwise the bundle goes to
                        // the API client with version "1.4.0".
                        bundle?.let {
                            apiClient.postReview(context, it, "1.4.0")
                        }

                    }
                }
        )
    }

    /**
     * The enabled flag comes from FireConfigs, so remote config can switch the feedback dialog
     * off. The numeric getters are converted with toInt or toFloat to match the builder's
     * parameter types.
     */
    fun initFeedMe(context: Context){
        val feedMe = FeedMe.getInstance()
        val config = FeedMe.ConfBuilder()
                .setEnabled(FireConfigs.isFeedMeEnabled())
                .setApiUrl(Cons.serverUrl(FeedMe.API_URL))
                .setAccentColor(ContextCompat.getColor(context, R.color.colorAccent))
                .setTriggerOpenCount(FireConfigs.getFeedMeTriggerOpenCount().toInt())
                .setTriggerTimeInHours(FireConfigs.getFeedMeTriggerTimeInHours().toFloat())
                .setTriggerEventCount(FireConfigs.getFeedMeTriggerEventCount().toInt())
                .setQuestionTitle(FireConfigs.getFeedMeQuestionTitle())
                .setQuestion(FireConfigs.getFeedMeQuestion())
                .setQuestionNumber(FireConfigs.getFeedMeQuestionNumber().toInt())
                .build()

        feedMe.init(context, config, object : com.aldeto.feedme.java_interfaces.OnReactionInterface{
            override fun onFeedBackReaction(context: Context, reaction: FeedBackDialogFragment.REACTION, bundle: Bundle?) {
                val apiClient = com.aldeto.feedme.api.ApiClient()
                // The bundle is force-unwrapped here, so a null bundle throws
                // NullPointerException. The rating path instead skips the post when the bundle is
                // null.
                apiClient.postFeedBack(context, bundle!!, "1.4.0")
            }
        })
    }
}
