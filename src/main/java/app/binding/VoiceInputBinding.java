/*
 * Binds the voice input dialog layout to typed fields. The layout holds a language label, status
 * and listening areas, three dot views, spoken and hint texts, a Lottie animation, a retry text,
 * an icon frame and a banner frame with two line views. inflate creates the layout and passes its
 * root to bind. bind looks up fifteen views in a fixed order and either builds the binding or
 * throws naming the first missing id. Every id bind looks up ends up in a field, so none is
 * checked for presence alone.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/dialog_voice_input.xml.
 */
public final class VoiceInputBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout llBg;

    @NonNull
    public final TextView tvLanguage;

    @NonNull
    public final LinearLayout llStatus;

    @NonNull
    public final LinearLayout llListening;

    /**
     * dot1, dot2 and dot3 are typed only as View. bind requires all three and, when more than one
     * is absent, fails on the lowest-numbered.
     */
    @NonNull
    public final View dot1;

    @NonNull
    public final View dot2;

    @NonNull
    public final View dot3;

    @NonNull
    public final TextView tvSpoken;

    @NonNull
    public final TextView tvHint;

    /**
     * Typed as LottieAnimationView from the Lottie library, so its animation methods can be called
     * without a cast.
     */
    @NonNull
    public final LottieAnimationView lottieWave;

    @NonNull
    public final TextView tvRetry;

    @NonNull
    public final FrameLayout flIcon;

    @NonNull
    public final FrameLayout flBanner;

    /**
     * vBannerLine and vBannerLine1 are two separate views found under different ids, not aliases
     * of each other.
     */
    @NonNull
    public final View vBannerLine;

    @NonNull
    public final View vBannerLine1;

    /**
     * Parameters follow field order, which matches the lookup order in bind, so each argument
     * lines up with the view bind found at the same position.
     */
    public VoiceInputBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBg,
            @NonNull TextView tvLanguage, @NonNull LinearLayout llStatus, @NonNull LinearLayout llListening,
            @NonNull View dot1, @NonNull View dot2, @NonNull View dot3, @NonNull TextView tvSpoken,
            @NonNull TextView tvHint, @NonNull LottieAnimationView lottieWave, @NonNull TextView tvRetry,
            @NonNull FrameLayout flIcon, @NonNull FrameLayout flBanner, @NonNull View vBannerLine,
            @NonNull View vBannerLine1) {
        this.rootView = rootView;
        this.llBg = llBg;
        this.tvLanguage = tvLanguage;
        this.llStatus = llStatus;
        this.llListening = llListening;
        this.dot1 = dot1;
        this.dot2 = dot2;
        this.dot3 = dot3;
        this.tvSpoken = tvSpoken;
        this.tvHint = tvHint;
        this.lottieWave = lottieWave;
        this.tvRetry = tvRetry;
        this.flIcon = flIcon;
        this.flBanner = flBanner;
        this.vBannerLine = vBannerLine;
        this.vBannerLine1 = vBannerLine1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VoiceInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent false returns the inflated root while a non-null parent still supplies layout
     * params. The root is attached by hand only when the caller asks.
     */
    @NonNull
    public static VoiceInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_voice_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoiceInputBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // Each break leaves this block before the return and reaches the throw, with id holding
        // the lookup that failed.
        missingId: {
            // Lookups run in the same order as the constructor parameters. The first absent view
            // decides the error, and the views after it are never checked.
            id = R.id.ll_bg;
            LinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
            if (llBg == null) {
                break missingId;
            }
            id = R.id.tv_language;
            TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguage == null) {
                break missingId;
            }
            id = R.id.ll_status;
            LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
            if (llStatus == null) {
                break missingId;
            }
            id = R.id.ll_listening;
            LinearLayout llListening = ViewBindings.findChildViewById(rootView, id);
            if (llListening == null) {
                break missingId;
            }
            id = R.id.dot_1;
            View dot1 = ViewBindings.findChildViewById(rootView, id);
            if (dot1 == null) {
                break missingId;
            }
            id = R.id.dot_2;
            View dot2 = ViewBindings.findChildViewById(rootView, id);
            if (dot2 == null) {
                break missingId;
            }
            id = R.id.dot_3;
            View dot3 = ViewBindings.findChildViewById(rootView, id);
            if (dot3 == null) {
                break missingId;
            }
            id = R.id.tv_spoken;
            TextView tvSpoken = ViewBindings.findChildViewById(rootView, id);
            if (tvSpoken == null) {
                break missingId;
            }
            id = R.id.tv_hint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }
            id = R.id.lottie_wave;
            LottieAnimationView lottieWave = ViewBindings.findChildViewById(rootView, id);
            if (lottieWave == null) {
                break missingId;
            }
            id = R.id.tv_retry;
            TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
            if (tvRetry == null) {
                break missingId;
            }
            id = R.id.fl_icon;
            FrameLayout flIcon = ViewBindings.findChildViewById(rootView, id);
            if (flIcon == null) {
                break missingId;
            }
            id = R.id.fl_banner;
            FrameLayout flBanner = ViewBindings.findChildViewById(rootView, id);
            if (flBanner == null) {
                break missingId;
            }
            id = R.id.v_banner_line;
            View vBannerLine = ViewBindings.findChildViewById(rootView, id);
            if (vBannerLine == null) {
                break missingId;
            }
            id = R.id.v_banner_line_1;
            View vBannerLine1 = ViewBindings.findChildViewById(rootView, id);
            if (vBannerLine1 == null) {
                break missingId;
            }
            // The cast requires a LinearLayout root. A root of another type throws
            // ClassCastException here even when every child was found.
            return new VoiceInputBinding((LinearLayout) rootView, llBg, tvLanguage, llStatus, llListening, dot1, dot2, dot3, tvSpoken, tvHint, lottieWave, tvRetry, flIcon, flBanner, vBannerLine, vBannerLine1);
        }
        // Example: if only v_banner_line_1 is missing, all fourteen earlier lookups succeed and id
        // ends as R.id.v_banner_line_1. The message then names id/v_banner_line_1 in
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
