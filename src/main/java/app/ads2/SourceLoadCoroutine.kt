/*
 * Runs two loading steps on an AdLoadStrategy. One loads a fixed key. The other loads the primary
 * source unless a cached entry with code 22 exists, then loads the secondary source only when
 * nothing is pending.
 */
package app.ads2

import kotlinx.coroutines.CoroutineScope
import app.ads2.AdLoadStrategy as AdLoadManager

internal class SourceLoadCoroutine(
    private val manager: AdLoadManager,
) {
    suspend fun checkDoNotApplovinChannel(scope: CoroutineScope) {
        manager.loadForKey("doNotApplovinChannel")
    }

    suspend fun loadSources(scope: CoroutineScope) {
        if (manager.primarySource != null) {
            val placementId = manager.placementId
            val cached = manager.cache.list(placementId)
            // For example, cached codes 5 and 22 skip the primary load, while codes 5 and 7 run
            // it.
            if (cached.count { it.adData.code == 22 } == 0) {
                val source = manager.primarySource!!
                manager.loadSource(source, -1.0, 20000L)
            }
        }
        // Checked even when the primary load was skipped or has just run.
        if (manager.secondarySource != null && manager.countPending() == 0) {
            val source = manager.secondarySource!!
            manager.loadSource(source, -1.0, 20000L)
        }
    }
}
