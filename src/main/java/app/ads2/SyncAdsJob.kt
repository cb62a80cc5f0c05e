/*
 * Makes sure every request the manager holds has a running task, then waits for the manager's
 * deferred lists in a fixed order. New tasks get no floor price and are started through startShow,
 * with ShowCount entries added so their load and show can be awaited. When an earlier sync job
 * exists, the job waits for it and runs preload on the IO dispatcher alongside collectResults.
 */
package app.ads2

import app.ads2.SwitchAction2
import android.content.Context
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import app.ads2.Dispatch

internal class SyncAdsJob(val manager: AdSyncManager, val context: Context) {
    suspend fun run(scope: CoroutineScope) {
        // With an empty queue syncJob is cleared, so the step below skips the wait and preload.
        val empty = manager.pendingQueue.isEmpty()
        if (empty) {
            manager.syncJob = null
        }
        Dispatch.otherwise(empty, SwitchAction2(20, manager, context))

        // Start a task for every request that has none yet
        manager.taskRegistry.tasksFor(manager.groupKey).let { existing ->
            for (requestInfo in manager.requests) {
                // Requests are matched to existing tasks by placementId; only placements without a
                // task get a new one.
                if (existing.find {
                    it.adData.placementId == requestInfo.placementId
                } == null) {
                    val adRequestUUID = UUID.randomUUID().toString()

                    // Two ShowCount entries are added before the task starts, one to loadDeferreds
                    // and one to showDeferreds; both lists are awaited below.
                    manager.loadDeferreds.add(ShowCount(requestInfo.placementId))
                    manager.showDeferreds.add(ShowCount(requestInfo.placementId))
                    val adAsyncTask =
                        manager.taskFactory.create(requestInfo, -1.0, PlaybackTracker(manager, requestInfo, adRequestUUID))
                    adAsyncTask.startShow()
                }
            }
        }

        // Tasks are looked up again so that the ones just started count.
        manager.taskRegistry.tasksFor(manager.groupKey).let { existing ->
            for (requestInfo in manager.trackedRequests) {
                Dispatch.otherwise(existing.find {
                    it.adData.placementId == requestInfo.placementId
                } != null, SwitchAction2(21, manager, requestInfo))
            }
        }

        var previousLoad: Deferred<Unit>? = null
        val job = manager.syncJob
        if (job != null) {
            // The earlier sync job must finish before preload starts.
            job.join()
            previousLoad = CoroutineScope(Dispatchers.IO).async { manager.preload() }
        }
        // Loads and readiness come first, then results and preload, then shows and completion.
        manager.loadDeferreds.awaitAll()
        manager.readyDeferreds.awaitAll()
        val results = coroutineScope { async { manager.collectResults() } }
        previousLoad?.await()
        results.await()
        manager.showDeferreds.awaitAll()
        manager.completeDeferreds.awaitAll()
    }
}
