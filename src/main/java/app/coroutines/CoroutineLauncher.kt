package app.coroutines

import app.support.AppScope
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Coroutine starts for code that passes every launch argument explicitly: a null context or start
 * means the default one.
 */
object CoroutineLauncher {

    /**
     * launch(context, start, block) on [scope]. [defaults] is the caller's bit set of the
     * arguments it leaves at their default (bit 0 context, bit 1 start); those may be null.
     */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        defaults: Int
    ): Job {
        val ctx = if (defaults and 1 != 0 || context == null) EmptyCoroutineContext else context
        val how = if (defaults and 2 != 0 || start == null) CoroutineStart.DEFAULT else start
        return scope.launch(ctx, how, block)
    }

    /** The app-wide scope (AppScope). */
    @JvmStatic
    fun appScope(): CoroutineScope = AppScope

    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    @JvmStatic
    fun scope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    @JvmStatic
    fun scopeOf(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    @JvmStatic
    fun supervisorJob(): CompletableJob = SupervisorJob()

    @JvmStatic
    fun createSupervisorJob(): CompletableJob = SupervisorJob()

    /** Hands [exception] to the context's CoroutineExceptionHandler, or the thread's handler. */
    @JvmStatic
    fun handleException(exception: Throwable, context: CoroutineContext) {
        val handler = context[CoroutineExceptionHandler]
        if (handler != null) {
            handler.handleException(context, exception)
        } else {
            val thread = Thread.currentThread()
            thread.uncaughtExceptionHandler?.uncaughtException(thread, exception)
        }
    }
}
