/* Stand-in for the TradPlus SDK: TPNativeAdView, the parts of a native ad (see com.tradplus.ads.open.TPStandIn). */
package com.tradplus.ads.base.adapter.nativead;

import android.graphics.drawable.Drawable;
import android.view.View;

public class TPNativeAdView {
    private View mediaView;
    private Drawable mainImage;
    private String mainImageUrl;
    private Drawable iconImage;
    private String iconImageUrl;
    private String title;
    private String subTitle;
    private String callToAction;

    public View getMediaView() {
        return mediaView;
    }

    public void setMediaView(View mediaView) {
        this.mediaView = mediaView;
    }

    /**
     * This stub has no setters for the main image, the main image URL or the icon URL, so those
     * getters always return null; TradPlus has setters for them.
     */
    public Drawable getMainImage() {
        return mainImage;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public Drawable getIconImage() {
        return iconImage;
    }

    public void setIconImage(Drawable iconImage) {
        this.iconImage = iconImage;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }
}
