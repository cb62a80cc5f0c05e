package app.ads2

/**
 * The platforms by network id: 4 AdMob, 6 Pangle, 11 and 20 Meta, 14 Mintegral, 22 TradPlus, 26 TopOn.
 * BaseAdTask waits for its network's platform before it loads.
 */
object AdPlatformRegistry {
    @JvmField
    val instance: AdPlatformRegistry = this

    @JvmField
    val holders = HashMap<Int, BidAdapterBase>()

    init {
        val meta = FacebookBidHelper(1)
        holders[4] = FacebookBidHelper(0)
        holders[6] = PangleBidAdapter()
        holders[11] = meta
        holders[20] = meta
        holders[14] = MintegralPlatform()
        holders[22] = TradPlusAdapter()
        holders[26] = AdSdkInitializer()
    }

    @JvmStatic
    fun get(networkId: Int): BidAdapterBase? = holders[networkId]

    // Other names of get

    @JvmStatic
    fun getAdapter(networkId: Int): BidAdapterBase? = get(networkId)

    @JvmStatic
    fun find(networkId: Int): BidAdapterBase? = get(networkId)

    @JvmStatic
    fun forPlatform(networkId: Int): BidAdapterBase? = get(networkId)

    @JvmStatic
    fun getPlatform(networkId: Int): BidAdapterBase? = get(networkId)

    @JvmStatic
    fun getInitializer(networkId: Int): BidAdapterBase? = get(networkId)

    @JvmStatic
    fun platformFor(networkId: Int): BidAdapterBase? = get(networkId)

    @JvmStatic
    fun mintegral(): MintegralPlatform? = get(14) as? MintegralPlatform
}
