/*
 * Reads the text for a placement, then switches to the main dispatcher to run ReloadJob with the
 * bidder, placement, marks and that text.
 */
package app.ads2

import android.content.Context
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BidLoadLambda(
    private val appContext: Context,
    private val placement: String,
    private val bidder: RewardVideoAdapter2,
    private val marks: HashMap<Any?, Any?>?,
) : suspend (CoroutineScope) -> Unit {
    /** The form Java callers use, with the unused continuation last. */
    constructor(
        appContext: Context,
        placement: String,
        bidder: RewardVideoAdapter2,
        marks: HashMap<Any?, Any?>?,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    ) : this(appContext, placement, bidder, marks)

    override suspend fun invoke(scope: CoroutineScope) {
        // The read runs on whatever dispatcher the launching scope uses, before any switch to
        // Main.
        val rawJson = EcpmResolver.readAssetText(appContext, placement)
        // withContext suspends until ReloadJob finishes, so invoke completes only after the reload
        // body has run.
        withContext(Dispatchers.Main, ReloadJob(bidder, placement, marks, rawJson, null) as suspend CoroutineScope.() -> Unit)
    }
}
