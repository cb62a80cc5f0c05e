/* Stand-in for the TopOn / AnyThink SDK: ATAdStatusInfo (see ATStandIn). */
package com.anythink.core.api;

public class ATAdStatusInfo {
    private final boolean ready;
    private final boolean loading;
    private final ATAdInfo topAdInfo;

    public ATAdStatusInfo(boolean loading, boolean ready, ATAdInfo topAdInfo) {
        this.loading = loading;
        this.ready = ready;
        this.topAdInfo = topAdInfo;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isLoading() {
        return loading;
    }

    public ATAdInfo getATTopAdInfo() {
        return topAdInfo;
    }
}
