/*
 * Holds direct references to the views of the float settings dialog layout, built either by
 * inflating that layout or by binding an existing view tree. Both inflate overloads end in bind.
 * bind looks up every required id in a fixed order, stops at the first one absent and throws with
 * that id's resource name, or otherwise passes the found views to the constructor. The root must
 * be a LinearLayout for the cast in bind to succeed. The fields are final, so a binding stays tied
 * to the one tree it was made from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/dialog_float_settings.xml (FloatSettingsDialog builds it).
 */
public final class FloatSettingsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView btnFloating;

    @NonNull
    public final AppCompatImageView ivSearch;

    @NonNull
    public final AppCompatImageView btnReset;

    @NonNull
    public final View dividerView;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView tvSmall;

    @NonNull
    public final TextView tvDefault;

    @NonNull
    public final TextView tvLarge;

    @NonNull
    public final View lineView;

    @NonNull
    public final AppCompatSeekBar seekBar;

    @NonNull
    public final TextView tvPercent;

    /**
     * Parameters are positional and several share a type, so the three image views or the four
     * text views could be swapped without a compile error. bind passes ivSearch after btnReset
     * here even though it looks them up the other way round, so the call must follow this
     * signature, not the lookup order.
     */
    public FloatSettingsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView btnFloating,
            @NonNull AppCompatImageView btnReset, @NonNull AppCompatImageView ivSearch,
            @NonNull RecyclerView recycler, @NonNull AppCompatSeekBar seekBar, @NonNull TextView tvDefault,
            @NonNull TextView tvLarge, @NonNull TextView tvPercent, @NonNull TextView tvSmall,
            @NonNull View dividerView, @NonNull View lineView) {
        this.rootView = rootView;
        this.btnFloating = btnFloating;
        this.btnReset = btnReset;
        this.ivSearch = ivSearch;
        this.recycler = recycler;
        this.seekBar = seekBar;
        this.tvDefault = tvDefault;
        this.tvLarge = tvLarge;
        this.tvPercent = tvPercent;
        this.tvSmall = tvSmall;
        this.dividerView = dividerView;
        this.lineView = lineView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that bind cast. Its narrower type lets callers use
        // LinearLayout methods without casting.
        return rootView;
    }

    @NonNull
    public static FloatSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and no attach, so the root element's layout params from
        // the XML are dropped and the caller must add the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FloatSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, so the parent only supplies layout params.
        // Attaching happens through addView below, which means attachToParent true with a null
        // parent fails at that call.
        View root = inflater.inflate(R.layout.dialog_float_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FloatSettingsBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // The labeled block lets each failed lookup jump straight to the error report with id
        // still holding the id that failed. Because the block ends in a return, a break is the
        // only way to reach the code after it.
        missingId: {
            // tv_tips and ll_content are only checked for presence and not kept, so a layout
            // lacking either still fails to bind even though no field refers to them.
            id = R.id.tv_tips;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.ll_content;
            if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.btn_floating;
            AppCompatImageView btnFloating = ViewBindings.findChildViewById(rootView, id);
            if (btnFloating == null) {
                break missingId;
            }
            id = R.id.iv_search;
            AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }
            id = R.id.btn_reset;
            AppCompatImageView btnReset = ViewBindings.findChildViewById(rootView, id);
            if (btnReset == null) {
                break missingId;
            }
            id = R.id.v_divider_line;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }
            id = R.id.rv_font_size;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }
            id = R.id.tv_small;
            TextView tvSmall = ViewBindings.findChildViewById(rootView, id);
            if (tvSmall == null) {
                break missingId;
            }
            id = R.id.tv_default;
            TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
            if (tvDefault == null) {
                break missingId;
            }
            id = R.id.tv_large;
            TextView tvLarge = ViewBindings.findChildViewById(rootView, id);
            if (tvLarge == null) {
                break missingId;
            }
            id = R.id.v_line_bottom;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }
            id = R.id.seek_bar;
            AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }
            id = R.id.tv_percent;
            TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
            if (tvPercent == null) {
                break missingId;
            }
            // The cast assumes the root passed in is a LinearLayout. Any other root type throws
            // ClassCastException here, after all lookups have succeeded.
            return new FloatSettingsBinding((LinearLayout) rootView, btnFloating, btnReset, ivSearch, recycler, seekBar, tvDefault, tvLarge, tvPercent, tvSmall, dividerView, lineView);
        }
        // For example, if tv_small and seek_bar were both absent, only tv_small is named, because
        // the lookups stop at the first break and seek_bar is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
