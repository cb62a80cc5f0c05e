// These flows rely on kotlinx.coroutines internals.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package galtador

import app.billing.ResponseCollector2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.ThrowingCollector
import kotlinx.coroutines.flow.catchImpl
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.invokeSafely
import kotlin.coroutines.coroutineContext

/**
 * Runs [block] once [upstream] is done: with the exception before it is rethrown,
 * or with `null` after a normal completion.
 *
 * @property upstream The wrapped flow
 * @property block Completion block, given the failure cause or `null`
 */
class GuardedFlowCollector(
    val upstream: Flow<Any?>,
    val block: suspend FlowCollector<Any?>.(Throwable?) -> Unit
) : Flow<Any?>
{
    override suspend fun collect(collector: FlowCollector<Any?>)
    {
        try {
            // Values go straight to the caller's collector; only completion is wrapped.
            upstream.collect(collector)
        }  catch (e: Throwable) {
            // The block sees the failure through a collector that rejects emissions, since the
            // flow has already failed.
            ThrowingCollector(e).invokeSafely(block, e)
            // Reached only if the block returns normally; the caller still gets the original
            // failure.
            throw e
        }
        // After normal completion the block may emit; SafeCollector checks those emissions for
        // context preservation and exception transparency.
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            safeCollector.block(null)
        } finally {
            // Runs even when the block throws.
            safeCollector.releaseIntercepted()
        }
    }
}


/**
 * Flow over [upstream] that works in one of two ways, chosen by [kind]:
 * - 0: collects upstream and hands an exception it throws to the handler in [transform].
 * - 1: collects upstream through a [ResponseCollector2] built from the collector and [transform].
 *
 * @property upstream The input flow
 * @property transform Exception handler (kind 0) or collector action (kind 1)
 */
class FlowTransform private constructor
(
    val kind: Int,
    val upstream: Flow<Any?>,
    val transform: Any
) : Flow<Any?>
{
    // Any two-argument function selects kind 1 and is used through ResponseCollector2.
    constructor
    (
        upstream: Flow<Any?>,
        transform: Function2<*, *, *>
    )       : this(kind = 1, upstream, transform)

    // A suspend handler taking a Throwable selects kind 0.
    constructor
    (
        upstream: Flow<Any?>,
        transform: suspend FlowCollector<Any?>.(Throwable) -> Unit,
    )       : this(kind = 0, upstream, transform)

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>)
    {
        // Only 0 is the catch mode; every other kind takes the collector path.
        when (kind)
        {
            0 ->
            {
                val transform = transform as suspend FlowCollector<Any?>.(Throwable) -> Unit

                // catchImpl returns null on normal completion and rethrows downstream failures, so
                // the handler runs only for an upstream failure.
                val error = upstream.catchImpl(collector) ?: return
                // The handler gets the original collector, so it can emit fallback values after
                // the failure.
                transform.invoke(collector, error)
            }
            else ->
            {
                // Unchecked cast; a function with other parameter types fails only when invoked.
                val transform   = transform as Function2<Any?, Any?, Any?>
                val responder = ResponseCollector2(collector, transform)
                upstream.collect(responder)
            }
        }
    }
}
