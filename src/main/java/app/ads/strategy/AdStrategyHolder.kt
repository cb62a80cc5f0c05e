package app.ads.strategy

/**
 * Holds a [value] whose role is chosen by [kind]. The show controllers (ads.display) keep their
 * placement holder in it. The other roles merged into this class wait in AdStrategyHolderMerged.kt.
 */
abstract class AdStrategyHolder(@JvmField var value: Any?, @JvmField val kind: Int) {
    /** The holders that keep no value (DefaultTier, LimitedDispatcher: kind 9). */
    constructor(kind: Int) : this(null, kind)
}
