/*
 * Logs analytics events after a purchase of productId on the VIP screen. A subscription match logs
 * a plan-length event and a success event tagged by source, and an in-app match logs a
 * limit-purchase event. Last, the VIP_FROM intent extra selects a bot or offline event. A null
 * billingManager or product list skips its loop, but the last step always runs.
 */
package app.billing

import app.analytics.EventReporter
import app.api.PayGoodsItem
import com.easy.all.language.translate.ui.vip.VipActivity

class VipSubscriptionTracker(
    val activity: VipActivity,
    val productId: String
) {
    fun track() {
        // subs products loop → logEvent2 for monthType 0/1/3/12, then the purchase entry point
        val subscriptionManager = activity.billingManager
        if (subscriptionManager != null) {
            val subsProducts = subscriptionManager.subsProducts
            if (subsProducts != null) {
                for (item: PayGoodsItem in subsProducts) {
                    // There is no break, so every entry with this goodsId logs its own events.
                    if (item.goodsId != productId) continue
                    // A monthType other than 0, 1, 3 or 12 logs no plan event, but the success
                    // event below still fires.
                    when (item.monthType) {
                        0 -> EventReporter.logEvent2("DT_subs_plan_week", null)
                        1 -> EventReporter.logEvent2("DT_subs_plan_month", null)
                        3 -> EventReporter.logEvent2("DT_subs_plan_quarter", null)
                        12 -> EventReporter.logEvent2("DT_subs_plan_year", null)
                    }
                    // Example: monthType 12 with fromSource 6 logs DT_subs_plan_year, then
                    // DT_subs_success with "gpt". A source with no branch logs nothing.
                    when (activity.fromSource) {
                        0 -> EventReporter.logEventWithArg("DT_subs_success", "home")
                        1 -> EventReporter.logEventWithArg("DT_subs_success", "settings")
                        6 -> EventReporter.logEventWithArg("DT_subs_success", "gpt")
                        10 -> EventReporter.logEventWithArg("DT_subs_success", "DS")
                        7 -> EventReporter.logEventWithArg("DT_subs_success", "bot")
                        8 -> EventReporter.logEventWithArg("DT_subs_success", "content")
                        2 -> EventReporter.logEventWithArg("DT_subs_success", "HD")
                        9 -> EventReporter.logEventWithArg("DT_subs_success", "offline")
                    }
                }
            }
        }
        // inapp products loop → if inapp match → logEventWithArg("Limit_buy_sus", "detail")
        val inAppManager = activity.billingManager
        if (inAppManager != null) {
            val inAppProducts = inAppManager.inAppProducts
            if (inAppProducts != null) {
                for (item: PayGoodsItem in inAppProducts) {
                    if (item.goodsId == productId) {
                        EventReporter.logEventWithArg("Limit_buy_sus", "detail")
                    }
                }
            }
        }
        // This value comes from the intent, not from fromSource; a missing extra gives 5, which
        // matches no branch.
        val positionCode = activity.intent.getIntExtra("VIP_FROM", 5)
        // Positions 7 and 8 both log the bot event.
        if (positionCode in listOf(7, 8)) {
            EventReporter.logEvent2("DT_Bot_sub_sus", null)
        } else if (positionCode == 9) {
            EventReporter.logEvent2("DT_Offline_trans_sub_sus", null)
        }
    }
}
