package app.offline

import kotlin.jvm.internal.Ref

/** Passes the referenced value to the callback. */
internal fun invokeCallback(callback: (Any?) -> Unit, ref: Ref.ObjectRef<Any?>) {
    // Reads ref.element at call time, so any value stored earlier is seen.
    callback.invoke(ref.element)
}
