/* Stand-in for the TradPlus SDK: ConfigResponse, the mediation config (see com.tradplus.ads.open.TPStandIn). */
package com.tradplus.ads.base.network.response;

public class ConfigResponse {
    public static class WaterfallBean {
        private String id;

        public WaterfallBean() {
        }

        public WaterfallBean(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
