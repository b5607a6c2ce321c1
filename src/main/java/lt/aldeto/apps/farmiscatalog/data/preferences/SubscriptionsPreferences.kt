/*
 * Gates whether an item may be shown. Subscribed users always pass. Everyone else spends one unit
 * from a stored balance that starts at 12. Once the balance falls below 3, it is topped back up to
 * 3, but only after more than 75 seconds have passed since the last top-up.
 */
package lt.aldeto.apps.farmiscatalog.data.preferences

import android.content.Context
import lt.minvib.magicpreferences.MagicBooleanPreference
import lt.minvib.magicpreferences.MagicIntegerPreference
import lt.minvib.magicpreferences.MagicLongPreference

object SubscriptionsPreferences {
    const val SET_NAME = "subscriptions_preferences"

    //How much time user got to wait after refilling entitlement
    const val REFILL_BALANCE_WAIT_TIME = 80_000

    val SHOW_INFO_BALANCE = MagicIntegerPreference(SET_NAME, "show_info_balance", 12)
    val BALANCE_REFILL_TRIGGERED_AT = MagicLongPreference(SET_NAME, "balance_refill_triggered_at", 0)
    val USER_IS_SUBSCRIBED = MagicBooleanPreference(SET_NAME, "user_subscribed", false)

    fun requestShowItem(context: Context): Boolean{
        val isSubscribed = USER_IS_SUBSCRIBED.get(context)
        if (isSubscribed)
            return true
        var balanceInfo = SHOW_INFO_BALANCE.get(context)
        val balanceTriggered = BALANCE_REFILL_TRIGGERED_AT.get(context)
        //Balance is low and enough time has passed since the last refill, so refill it
        if (balanceInfo < 3){
            val currentTime = System.currentTimeMillis()
            // The times are in milliseconds, so the effective wait is 75_000 ms. For example, a
            // balance of 0 with the last refill 60 s ago stays 0 and returns false. If the last
            // refill was 80 s ago, the balance becomes 3, is stored as 2, and the call returns
            // true.
            if (currentTime-balanceTriggered > (REFILL_BALANCE_WAIT_TIME-5_000)){
                BALANCE_REFILL_TRIGGERED_AT.set(context, System.currentTimeMillis())
                balanceInfo = 3
                SHOW_INFO_BALANCE.set(context, balanceInfo)
            }
        }
        if (balanceInfo >0){
            SHOW_INFO_BALANCE.set(context, balanceInfo-1)
            return true
        }
        return false
    }
}
