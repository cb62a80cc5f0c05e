package app.support

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * The app-wide coroutine scope: work that must outlive the screen that starts it. It is the same
 * scope as DisplayUtils.coroutineScope (background threads, a failing child does not cancel the
 * others), under the names its callers use.
 */
object AppScope : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = app.support.coroutineScope.coroutineContext

    @JvmStatic
    val scope: CoroutineScope
        get() = this

    @JvmStatic
    val coroutineScope: CoroutineScope
        get() = this
}
