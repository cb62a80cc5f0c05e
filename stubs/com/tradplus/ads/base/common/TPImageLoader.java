/* Stand-in for the TradPlus SDK: TPImageLoader (see com.tradplus.ads.open.TPStandIn). */
package com.tradplus.ads.base.common;

import android.widget.ImageView;

public final class TPImageLoader {
    private static final TPImageLoader INSTANCE = new TPImageLoader();

    public static TPImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadImage(ImageView view, String url) {
    }
}
