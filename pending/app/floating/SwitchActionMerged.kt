/*
 * Runs one of four deferred actions, chosen by kind, each time it is invoked with no arguments,
 * using target and extra as that kind's inputs. Kind 5 returns an enum descriptor, and kind 6
 * returns a map from lowercased element names to their indices. Kinds 20 and 21 start ad work on
 * the manager held in target for their side effects and yield Unit. Any other kind also yields
 * Unit without doing anything.
 */
package app.floating

// Parked in pending/, out of the build: the SwitchAction kinds that are library code, not the app's:
// kotlinx.serialization enum-descriptor building and JSON-names mapping (5, 6) and the ad SDK's
// bidding-round / slot-request starts (20, 21). Nothing in the app creates these kinds; SwitchAction
// now throws for them.

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import android.content.Context
import java.util.LinkedHashMap
import java.util.Locale
import java.util.UUID
import Lb.E0_2
import Lb.H_2
import kotlinx.serialization.json.JsonNames
import app.ads2.RequestHandler
import app.ads2.AdSlot
import app.ads2.BidRoundCoroutine
import app.ads2.AdEventListener2
import app.ads2.AdRequestInfo

/**
 * kind, target and extra are fixed at construction. Every call to invoke repeats the action, so
 * kinds 20 and 21 start new work on each call.
 */
class SwitchActionMerged(val kind: Int, val target: Any?, val extra: Any?) : Function0<Any?> {
    override fun invoke(): Any? {
        val extra = this.extra
        val target = this.target
        when (kind) {
            5 -> {
                val holder = target as Yb.a_2
                // Reuses the descriptor already held in the holder's c. A new one is built only
                // when c is null, and the newly built one is returned to the caller.
                var descriptor: cc.b0_2? = holder.c as cc.y_2?
                if (descriptor == null) {
                    val values = holder.b as Array<Enum<*>>
                    // extra supplies the name, and the element count equals the number of enum
                    // constants. Each constant's name is then added with the flag false, in
                    // declaration order.
                    descriptor = cc.y_2(extra as String, values.size)
                    for (value in values) {
                        descriptor.j(value.name, false)
                    }
                }
                return descriptor
            }
            6 -> {
                // LinkedHashMap keeps insertion order, so the returned map lists names in element
                // index order.
                val duplicates = LinkedHashMap<String, Int>()
                val format = extra as dc.c_2
                val enumKind = ac.i_2.c
                val descriptor = target as ac.g_2
                // Element names are registered lowercased only for case-insensitive enums
                val lowercase = format.a.m && descriptor.kind == enumKind
                ec.v.o(descriptor, format)
                val block = descriptor.c()
                for (index in 0 until block) {
                    val annotations = descriptor.e(index)
                    val names = annotations.filterIsInstance<JsonNames>().singleOrNull()
                    // When lowercase is false, name is null for every index, so nothing is
                    // recorded and the empty map is returned.
                    val name = if (lowercase) descriptor.d(index).lowercase(Locale.ROOT) else null
                    if (name != null) {
                        val label = if (descriptor.kind == enumKind) "enum value" else "property"
                        // Two elements whose lowercased names match collide here, for example enum
                        // values Red and RED. The thrown Yb.j names both elements and the
                        // descriptor.
                        if (duplicates.containsKey(name)) {
                            throw Yb.j("The suggested name '$name' for $label ${descriptor.d(index)} is already one of the names for $label " + "${descriptor.d(duplicates.getValue(name))} in $descriptor")
                        }
                        duplicates[name] = index
                    }
                }
                // An empty result is returned as the shared emptyMap, not as the LinkedHashMap.
                return if (duplicates.isEmpty()) emptyMap<String, Int>() else duplicates
            }
            20 -> {
                val adManager = target as app.ads2.AdManager
                val context = extra as Context
                // Each call builds a new scope from the IO dispatcher combined with E0_2.u. The
                // job returned by H_2.f replaces whatever loadJob held before.
                val scope = CoroutineScope(Dispatchers.IO.plus(E0_2.u))
                adManager.loadJob = H_2.f(scope, null, BidRoundCoroutine(adManager, context, null, 1), 3)
            }
            21 -> {
                val adManager = target as app.ads2.AdManager
                // The generated id is not used
                UUID.randomUUID().toString()
                val request = extra as AdRequestInfo
                val requestId = RequestHandler(request, 0)
                // The same unit id is added to both requestSlots and activeSlots, as two separate
                // AdSlot instances, before loading starts.
                adManager.requestSlots.add(AdSlot(request.unitId))
                adManager.activeSlots.add(AdSlot(request.unitId))
                val listener = AdEventListener2(adManager, requestId, request)
                // Passes -1.0 and a listener tied to this manager, request and handler, then calls
                // start() on the returned object.
                adManager.adLoader.load(request, -1.0, listener).start()
            }
        }
        return Unit
    }
}
