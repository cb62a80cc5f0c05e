/* Stand-in for the TopOn / AnyThink SDK: ATNativePrepareInfo, the views a native ad binds (see com.anythink.core.api.ATStandIn). */
package com.anythink.nativead.api;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ATNativePrepareInfo {
    private List<View> clickViewList = new ArrayList<>();

    /**
     * These setters ignore the view, while the SDK binds it; only the click list is kept.
     */
    public void setTitleView(View view) {
    }

    public void setDescView(View view) {
    }

    public void setCtaView(View view) {
    }

    public void setIconView(View view) {
    }

    public void setMainImageView(View view) {
    }

    public void setAdFromView(View view) {
    }

    public void setWarningView(View view) {
    }

    public void setDomainView(View view) {
    }

    public void setClickViewList(List<View> views) {
        this.clickViewList = views == null ? new ArrayList<>() : views;
    }

    public List<View> getClickViewList() {
        return clickViewList;
    }
}
