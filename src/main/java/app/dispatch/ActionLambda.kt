package app.dispatch

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/** Single-argument callback; [kind] selects which action runs. */
class ActionLambda(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val arg: Any?) :
    Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Each kind casts it, target and arg to its own types, so a kind paired with the wrong
     * arguments fails with ClassCastException.
     */
    override fun invoke(it: Any?): Any? {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list = it as MutableList<Any?>; list.add(target as Int, arg); return Unit
            }
            // The other kinds are library callbacks (DivKit, Facebook login result 16, coroutines, WorkManager,
            // DataStore...), parked in ActionLambdaMerged.
            else -> throw UnsupportedOperationException()
        }
    }
}
