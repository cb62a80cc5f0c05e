/*
 * Pairs a fixed integer kind with a reassignable target, both exposed as plain Java fields.
 */
package app.bridge

class ListenerBridge private constructor(
    @JvmField val kind: Int,
    @JvmField var target: Any?,
) {

    /**
     * Takes the target first and the kind second.
     */
    constructor(o: Any?, i: Int) : this(i, o)
}
