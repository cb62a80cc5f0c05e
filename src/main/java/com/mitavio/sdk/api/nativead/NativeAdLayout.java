package com.mitavio.sdk.api.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The caller's layout for a native ad: it holds the app's own views and tells the network adapter which of
 * them shows the title, description, call to action, media, icon and ad flag.
 */
public class NativeAdLayout extends RelativeLayout {
    private View titleView;
    private View descView;
    private View callToActionView;
    private MediaView mediaView;
    private AdIconView adIconView;
    private View adFlagView;

    public NativeAdLayout(Context context) {
        super(context);
    }

    public NativeAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getTitleView() {
        return titleView;
    }

    public void setTitleView(View titleView) {
        this.titleView = titleView;
    }

    public View getDescView() {
        return descView;
    }

    public void setDescView(View descView) {
        this.descView = descView;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setCallToActionView(View callToActionView) {
        this.callToActionView = callToActionView;
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public void setMediaView(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    public AdIconView getAdIconView() {
        return adIconView;
    }

    public void setAdIconView(AdIconView adIconView) {
        this.adIconView = adIconView;
    }

    public View getAdFlagView() {
        return adFlagView;
    }

    public void setAdFlagView(View adFlagView) {
        this.adFlagView = adFlagView;
    }
}
