package app.ads2

/** Revenue of one impression as worked out from the network's report: eCPM [value] and the network id. */
class AdValueInfo(@JvmField val value: Double, @JvmField val platformId: Int)
