/*
 * Collects typed references to the views of the conversation settings sheet: three seek bars with
 * their value labels, a screen-on switch, a banner frame and plain divider-like views. bind checks
 * thirteen ids in a fixed order. It keeps eleven of the found views in fields, only verifies that
 * two more exist, and then builds the binding around the LinearLayout root. inflate produces the
 * tree and delegates to bind, and a missing id ends binding with an exception naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/bottom_sheet.xml, the conversation settings sheet (ConverSettingsDialog builds it).
 */
public final class SheetBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout flBanner;

    @NonNull
    public final View vBannerLine;

    @NonNull
    public final View vBannerLine1;

    @NonNull
    public final AppCompatSeekBar rateSeekbar;

    @NonNull
    public final AppCompatTextView rateVal;

    @NonNull
    public final AppCompatSeekBar pitchSeekbar;

    @NonNull
    public final AppCompatTextView pitchVal;

    @NonNull
    public final AppCompatSeekBar volSeekbar;

    /**
     * Holds the view found under id title_text, which bind looks up right after vol_seekbar.
     */
    @NonNull
    public final AppCompatTextView volVal;

    @NonNull
    public final SwitchCompat screenOn;

    @NonNull
    public final View v2;

    /**
     * The parameter order (pitch, rate and vol seek bars, then the switch, then the pitch, rate
     * and vol labels) differs from the field order. The three seek bars, three labels and three
     * plain Views each share a type, so the compiler cannot catch a swapped argument in bind.
     */
    public SheetBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flBanner,
            @NonNull AppCompatSeekBar pitchSeekbar, @NonNull AppCompatSeekBar rateSeekbar,
            @NonNull AppCompatSeekBar volSeekbar, @NonNull SwitchCompat screenOn,
            @NonNull AppCompatTextView pitchVal, @NonNull AppCompatTextView rateVal,
            @NonNull AppCompatTextView volVal, @NonNull View vBannerLine, @NonNull View vBannerLine1,
            @NonNull View v2) {
        this.rootView = rootView;
        this.flBanner = flBanner;
        this.pitchSeekbar = pitchSeekbar;
        this.rateSeekbar = rateSeekbar;
        this.volSeekbar = volSeekbar;
        this.screenOn = screenOn;
        this.pitchVal = pitchVal;
        this.rateVal = rateVal;
        this.volVal = volVal;
        this.vBannerLine = vBannerLine;
        this.vBannerLine1 = vBannerLine1;
        this.v2 = v2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout parameters during inflation. Attaching is done
        // separately below and needs parent to be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // id is set before every lookup, so after a break it names the first view not found.
        missingId: {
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
            id = R.id.v_banner_line1;
            View vBannerLine1 = ViewBindings.findChildViewById(rootView, id);
            if (vBannerLine1 == null) {
                break missingId;
            }
            // convert_settings and ret_val must exist or binding fails, but neither view is kept
            // in a field.
            id = R.id.convert_settings;
            if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.ret_val;
            if (ViewBindings.<AppCompatTextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.rate_seekbar;
            AppCompatSeekBar rateSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (rateSeekbar == null) {
                break missingId;
            }
            id = R.id.rate_val;
            AppCompatTextView rateVal = ViewBindings.findChildViewById(rootView, id);
            if (rateVal == null) {
                break missingId;
            }
            id = R.id.pitch_seekbar;
            AppCompatSeekBar pitchSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (pitchSeekbar == null) {
                break missingId;
            }
            id = R.id.pitch_val;
            AppCompatTextView pitchVal = ViewBindings.findChildViewById(rootView, id);
            if (pitchVal == null) {
                break missingId;
            }
            id = R.id.vol_seekbar;
            AppCompatSeekBar volSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (volSeekbar == null) {
                break missingId;
            }
            // The generic lookup casts the view under title_text to AppCompatTextView. A different
            // view class there throws ClassCastException rather than the missing-view exception.
            id = R.id.title_text;
            AppCompatTextView volVal = ViewBindings.findChildViewById(rootView, id);
            if (volVal == null) {
                break missingId;
            }
            id = R.id.screen_on;
            SwitchCompat screenOn = ViewBindings.findChildViewById(rootView, id);
            if (screenOn == null) {
                break missingId;
            }
            id = R.id.v2;
            View v2 = ViewBindings.findChildViewById(rootView, id);
            if (v2 == null) {
                break missingId;
            }
            // Arguments follow the constructor's parameter order, not the lookup order. The root
            // must be a LinearLayout for the cast to succeed.
            return new SheetBinding((LinearLayout) rootView, flBanner, pitchSeekbar, rateSeekbar, volSeekbar, screenOn, pitchVal, rateVal, volVal, vBannerLine, vBannerLine1, v2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
