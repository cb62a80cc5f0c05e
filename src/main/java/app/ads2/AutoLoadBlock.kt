package app.ads2

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Runs one load round of the loader (AdLoader.fetchAndLoad); [autoNotify] unset keeps it from posting "busy". */
class AutoLoadBlock(
    private val loader: AdLoader,
    private val autoNotify: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AdLoader.fetchAndLoad(loader, !autoNotify)
    }
}
