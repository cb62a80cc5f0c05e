package app.ads2

/**
 * Ad formats of the mediation layer. [id] is the loader kind (AdLoader.adType: 0 open/splash, 1 banner,
 * 2 interstitial, 3 native, 4 reward); [value] is the same number as reported in creative logs.
 */
enum class AdFormat(@JvmField val id: Int) {
    TYPE_OPEN(0),
    TYPE_BANNER(1),
    TYPE_INTER(2),
    TYPE_NATIVE(3),
    TYPE_REWARD(4);

    @JvmField
    val value: Int = id
}
