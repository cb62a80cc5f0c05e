package app.ads2

/** The two load handlers of a Mintegral reward unit: one for a plain load, one for a load from a bid. */
class RewardHandlers(@Suppress("UNUSED_PARAMETER") kind: Int) {
    @JvmField
    var rewardVideo: Any? = null

    @JvmField
    var bidRewardVideo: Any? = null

    /** Other names of the two handlers. */
    val rewardHandler: Any?
        get() = rewardVideo

    val bidHandler: Any?
        get() = bidRewardVideo
}
