/*
 * Ad SDK setup calls, plus createAdapter, which builds a BidInfo from a source, platform and
 * format.
 */
package app.ads2;

import android.content.Context;

public interface AdNetworkFactory {
    void init(Context ctx);
    void setAppKey(String value);
    void setDebug(boolean enabled);
    BidInfo createAdapter(Object source, AdPlatform platform, AdFormat format);
}
