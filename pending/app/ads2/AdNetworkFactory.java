package app.ads2;

import android.content.Context;

public interface AdNetworkFactory {
    void initialize(Context ctx);
    void configure(String value);
    void setEnabled(boolean enabled);
    /**
     * May return null. The shown callers then skip logging.
     */
    CreativeInfo createCreative(Object source, AdPlatform platform, AdFormat format);
}
