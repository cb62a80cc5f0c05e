package app.adapter

import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CompletableDeferred

// What TaggedAdapter kind 9 completes: the deferred a billing query awaits, with the result and
// the token or id the query was made for.

internal typealias PendingResult = CompletableDeferred<Any?>

class ConsumeOutcome(val billingResult: BillingResult, val purchaseToken: String?)
