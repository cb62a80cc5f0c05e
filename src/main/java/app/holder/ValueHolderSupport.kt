package app.holder

import app.billing.ActivityAction
import app.billing.SubscriptionManager

// The names ValueHolder's purchase kinds read, on the billing classes as they stand.

/** The listeners registered with the subscription manager (owner, action). */
internal val SubscriptionManager.callbacks get() = listeners

/** The screen a purchase listener acts on. */
internal val ActivityAction.owner get() = activity

/** The purchase progress dialog of the VIP screen. */
internal fun com.easy.all.language.translate.ui.vip.VipActivity.progressDialog(): app.dialog2.LoadingDialog = adapter

/**
 * After a purchase result: a level-1 user gets the purchased state, as the screen shows it on
 * opening.
 */
internal fun com.easy.all.language.translate.ui.vip.VipActivity.refreshVipState() {
    if (app.support.KvStore.getInt("USER_LEVEL", 0) == 1) showPurchasedState()
}

/** The remove-ads sheet's progress dialog. */
internal val app.billing.RemoveAdsDialogFragment.loadingDialog: app.dialog2.LoadingDialog?
    get() = progressDialog

/** Sends one event with its value (EventReporter.logEvent). */
internal fun app.analytics.EventReporter.log(name: String, value: String?) = logEvent(name, value)
