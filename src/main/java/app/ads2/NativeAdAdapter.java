/*
 * Loads PAGNativeAd native ads for a placement and renders a loaded ad into a NativeAdLayout
 * inside a container. load chooses between an ad-string request and a plain request, each with its
 * own load listener. showInContainer needs nativeAd to be set; it fills the text, media and icon
 * slots from the ad data, registers the layout's views with a fresh NativeBinding and swaps the
 * layout into the container. destroy switches off that binding and drops the ad, so a later show
 * returns false until nativeAd is set again.
 */
package app.ads2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGImageItem;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest;
import com.mitavio.sdk.api.nativead.AdIconView;
import com.mitavio.sdk.api.nativead.MediaView;

import java.util.ArrayList;
import java.util.HashMap;

import com.mitavio.sdk.api.nativead.NativeAdLayout;
import app.ads2.AdRequestInfo;

public final class NativeAdAdapter extends AbstractSplashAd {
    public NativeBinding binding;
    public PAGNativeAd nativeAd;
    public String placementId;

    public NativeAdAdapter(AdEventListener adEventListener) {
        super(adEventListener);
    }

    @Override
    public final void load(String str, HashMap map) {
        this.placementId = str;
        // A non-empty ad string under this key selects the ad-string request with
        // PangleNativeLoadListener; an absent or empty value falls through to the plain request.
        Object obj = map.get("nAAcM0eS");
        String obj2 = obj == null ? null : obj.toString();
        if (obj2 != null && obj2.length() > 0) {
            PAGNativeRequest pAGNativeRequest = new PAGNativeRequest();
            Object obj3 = map.get("nAAcM0eS");
            String obj4 = obj3 != null ? obj3.toString() : null;
            // Rereads the same key; a null here becomes an empty ad string.
            if (obj4 == null) {
                obj4 = "";
            }
            pAGNativeRequest.setAdString(obj4);
            PAGNativeAd.loadAd(str, pAGNativeRequest, new PangleNativeLoadListener(str, this));
            return;
        }
        Object obj5 = map.get("ad_info");
        // A value of any other type under ad_info is passed on as null.
        AdRequestInfo adRequestInfo = obj5 instanceof AdRequestInfo ? (AdRequestInfo) obj5 : null;
        PAGNativeAd.loadAd(str, new PAGNativeRequest(), new NativeAdLoader(str, this, adRequestInfo));
    }

    @Override
    public final boolean showInContainer(ViewGroup viewGroup, NativeAdLayout nativeAdLayout) {
        PAGNativeAd pAGNativeAd;
        Context context = nativeAdLayout.getContext();
        boolean z = false;
        // Without a context or a loaded ad nothing is touched and false is returned.
        if (context != null && (pAGNativeAd = this.nativeAd) != null) {
            // Each show makes a new binding and keeps only that one in binding, so destroy
            // switches off the latest one.
            NativeBinding nativeBinding = new NativeBinding();
            nativeBinding.adapter = this;
            this.binding = nativeBinding;
            try {
                nativeBinding.active = true;
                PAGNativeAdData nativeAdData = pAGNativeAd.getNativeAdData();
                View titleView = nativeAdLayout.getTitleView();
                // Each text slot is filled only when the layout supplies a TextView there; other
                // view types are left alone.
                if (titleView != null && (titleView instanceof TextView)) {
                    ((TextView) titleView).setText(nativeAdData.getTitle());
                }
                View descView = nativeAdLayout.getDescView();
                if (descView != null && (descView instanceof TextView)) {
                    ((TextView) descView).setText(nativeAdData.getDescription());
                }
                View callToActionView = nativeAdLayout.getCallToActionView();
                if (callToActionView != null && (callToActionView instanceof TextView)) {
                    ((TextView) callToActionView).setText(nativeAdData.getButtonText());
                }
                ViewGroup mediaView = nativeAdLayout.getMediaView();
                if (mediaView != null) {
                    // The slot is emptied first so that repeated shows do not stack media views.
                    mediaView.removeAllViews();
                    View mediaView2 = nativeAdData.getMediaView();
                    ViewGroup.LayoutParams layoutParams = mediaView2.getLayoutParams();
                    // The ad's media view wraps its content inside slot params that are
                    // MATCH_PARENT wide, WRAP_CONTENT tall and centred by rule 13,
                    // CENTER_IN_PARENT.
                    layoutParams.width = -2;
                    layoutParams.height = -2;
                    RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-1, -2);
                    layoutParams2.addRule(13);
                    mediaView.addView(mediaView2, layoutParams2);
                }
                PAGImageItem icon = nativeAdData.getIcon();
                // The icon is drawn only when the ad has an icon and the layout has an icon slot.
                // Glide loads the image URL into a new ImageView that fills the slot.
                if (icon != null) {
                    ViewGroup adIconView = nativeAdLayout.getAdIconView();
                    if (adIconView != null) {
                        adIconView.removeAllViews();
                        ImageView imageView = new ImageView(nativeAdLayout.getContext());
                        imageView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                        adIconView.addView(imageView);
                        Glide.with(imageView).asDrawable().load(icon.getImageUrl()).into(imageView);
                    }
                }
                // First list: whichever of the call-to-action, icon, media, title and description
                // views exist, in that order.
                ArrayList<View> arrayList = new ArrayList<>();
                View callToActionView2 = nativeAdLayout.getCallToActionView();
                if (callToActionView2 != null) {
                    arrayList.add(callToActionView2);
                }
                AdIconView adIconView2 = nativeAdLayout.getAdIconView();
                if (adIconView2 != null) {
                    arrayList.add(adIconView2);
                }
                MediaView mediaView2 = nativeAdLayout.getMediaView();
                if (mediaView2 != null) {
                    arrayList.add(mediaView2);
                }
                View titleView2 = nativeAdLayout.getTitleView();
                if (titleView2 != null) {
                    arrayList.add(titleView2);
                }
                View descView2 = nativeAdLayout.getDescView();
                if (descView2 != null) {
                    arrayList.add(descView2);
                }
                // Second list: the whole layout, plus the call-to-action view when present. Both
                // lists go to registerViewForInteraction with the binding as its callback.
                ArrayList<View> arrayList2 = new ArrayList<>();
                arrayList2.add(nativeAdLayout);
                View callToActionView3 = nativeAdLayout.getCallToActionView();
                if (callToActionView3 != null) {
                    arrayList2.add(callToActionView3);
                }
                pAGNativeAd.registerViewForInteraction(nativeAdLayout, arrayList, arrayList2, null, nativeBinding);
                RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(-2, -2);
                layoutParams3.addRule(17);
                // The container is cleared so that the ad layout is its only child.
                viewGroup.removeAllViews();
                viewGroup.addView(nativeAdLayout, layoutParams3);
                z = true;
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return z;
    }

    @Override
    public final void destroy() {
        NativeBinding nativeBinding = this.binding;
        if (nativeBinding != null) {
            // The binding only forwards show events: it is switched off and lets go of this adapter.
            nativeBinding.active = false;
            nativeBinding.adapter = null;
        }
        this.binding = null;
        // Dropping the ad makes later showInContainer calls return false.
        this.nativeAd = null;
    }

    @Override
    public final boolean canRetryLoad() {
        // This adapter never retries a load.
        return false;
    }

    @Override
    public final void resetState() {
    }
}
