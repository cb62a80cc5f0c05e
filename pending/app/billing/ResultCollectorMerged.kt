package app.billing

// Parked in pending/, out of the build: ResultCollector's mode 2, which hands a token response to a
// "TokenMapper" that is not in the sources (library code R8 merged into the collector; nothing builds a
// mode 2 collector). Modes 0 (goods cache) and 3 (FCM token upload) stay in ResultCollector.kt.

import kotlinx.coroutines.flow.FlowCollector

internal class ResultCollectorMerged(
    private val target: Any?,
    private val mode: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            2 -> {
                (target as TokenMapper).tokenResponse.set(value as TokenResponse)
            }
        }
    }
}
