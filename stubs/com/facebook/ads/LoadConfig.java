/* Stand-in for Meta Audience Network: the load config every ad builds (see FBStandIn). */
package com.facebook.ads;

public class LoadConfig<L extends AdListener> {
    final L listener;
    final String bid;

    LoadConfig(L listener, String bid) {
        this.listener = listener;
        this.bid = bid;
    }

    public static class Builder<L extends AdListener> {
        private L listener;
        private String bid;

        public Builder<L> withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public Builder<L> withBid(String bid) {
            this.bid = bid;
            return this;
        }

        /**
         * The flag is dropped here, while Audience Network applies it when loading.
         */
        public Builder<L> withFailOnCacheFailureEnabled(boolean enabled) {
            return this;
        }

        public LoadConfig<L> build() {
            return new LoadConfig<>(listener, bid);
        }
    }
}
