package app.holder

import app.billing.ActivityAction
import app.billing.SubscriptionManager

// The names ValueHolder's purchase kinds read, on the billing classes as they stand.

/** The listeners registered with the subscription manager (owner, action). */
internal val SubscriptionManager.callbacks get() = listeners

/** The screen a purchase listener acts on. */
internal val ActivityAction.owner get() = activity

/** Sends one event with its value (EventReporter.logEvent). */
internal fun app.analytics.EventReporter.log(name: String, value: String?) = logEvent(name, value)
