package Z0

/**
 * The spinner drawable whose repeat step AnimatorCallbacks (kind 1) runs: x counts the rotations,
 * y asks for one restart, and a applies the animated fraction to the ring.
 */
class d_2 {
    var x = 0f
    var y = false

    fun a(fraction: Float, ring: c_2, lastFrame: Boolean) {}
}
