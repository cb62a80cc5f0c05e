package app.billing

/**
 * What a verified purchase grants. [code] is the value stored under "tyesfrthrth" (the ordinal), [level] the
 * USER_LEVEL it grants (1 subscription, 2 remove-ads).
 */
enum class SubscriptionPeriod(val code: Int, @JvmField val level: Int) {
    ALL(0, 1),
    REMOVE_AD(1, 2),
}
