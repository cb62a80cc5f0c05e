/* Stand-in for the TradPlus SDK: TPBaseAd, a loaded network ad (see com.tradplus.ads.open.TPStandIn). */
package com.tradplus.ads.base.bean;

public abstract class TPBaseAd {
}
