/* Stand-in for the TopOn / AnyThink SDK: ATNativeImageView (see com.anythink.core.api.ATStandIn). */
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.ImageView;

public class ATNativeImageView extends ImageView {
    private String url;

    public ATNativeImageView(Context context) {
        super(context);
    }

    public void setImage(String url) {
        this.url = url;
    }
}
