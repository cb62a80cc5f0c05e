/*
 * Runs the load sequence, bid round and three entry checks at once in the caller's scope and waits
 * for all, returning results in launch order.
 */
package app.ads2

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun CoroutineScope.launchAll(manager: BidManager, context: Context): List<Any?> {
    return listOf(
        async { manager.loadSequence(context) },
        async { manager.bidRound(context) },
        async { manager.checkDirectBidEntry() },
        async { manager.checkWaterfallBidEntry() },
        async { manager.checkStandbyEntry() },
    ).awaitAll()
}
