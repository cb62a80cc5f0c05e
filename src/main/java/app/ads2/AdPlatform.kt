package app.ads2

/**
 * Platforms with their own per-network config section on the ad shell server; [code] is the network id
 * (4 AdMob, 11 Meta, 22 TradPlus, 26 TopOn) and the section code of /shell/ga/dinit.
 */
enum class AdPlatform(@JvmField val code: Int) {
    PLATFORM_ADMOB(4),
    PLATFORM_META(11),
    PLATFORM_TRADPLUS(22),
    PLATFORM_TOPON(26),
}
