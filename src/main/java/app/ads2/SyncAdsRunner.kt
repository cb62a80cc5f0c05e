/*
 * Runs config, job, state and cache syncing at the same time in the given scope and returns their
 * results.
 */
package app.ads2

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class SyncAdsRunner(val manager: AdSyncManager, val context: Context) {

    suspend fun run(scope: CoroutineScope): List<Any?> {

        val i = scope.async { manager.syncConfig() }

        val j = scope.async { SyncAdsJob(manager, context).run(this) }

        val k = scope.async { manager.syncState() }

        val h = scope.async { manager.syncCache() }

        // Results come in the order config, state, cache, job, not launch order.
        return listOf(i, k, h, j).awaitAll()

    }
}
