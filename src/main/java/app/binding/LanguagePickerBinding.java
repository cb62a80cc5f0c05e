/*
 * Gathers the views of the dialog_pick_language layout into final fields. These are focus_view,
 * tv_language, the ll_empty LinearLayout, the rv_languages list, two banner line views and the
 * fl_banner frame. Both inflate overloads inflate without attaching and route through bind. bind
 * searches the seven children by id in layout order and throws NullPointerException naming the
 * first one absent. The listView field is a second reference to the language RecyclerView, not a
 * separate view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/dialog_pick_language.xml (LanguagePickerDialog; ScrollListener calls the list
 * listView).
 */
public final class LanguagePickerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Typed as plain View, so callers reach only View methods on it without a cast.
     */
    @NonNull
    public final View focusView;

    @NonNull
    public final TextView tvLanguage;

    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final RecyclerView rvLanguages;

    @NonNull
    public final View vBannerLine;

    /**
     * Found by the separate id v_banner_line_1, so this is a second view, not an alias of
     * vBannerLine.
     */
    @NonNull
    public final View vBannerLine1;

    @NonNull
    public final FrameLayout flBanner;

    /** The same view as {@link #rvLanguages}, under the name some callers use. */
    @NonNull
    public final RecyclerView listView;

    /**
     * Parameters follow field order; listView is not a parameter and is filled from rvLanguages.
     */
    public LanguagePickerBinding(@NonNull LinearLayout rootView, @NonNull View focusView,
            @NonNull TextView tvLanguage, @NonNull LinearLayout llEmpty, @NonNull RecyclerView rvLanguages,
            @NonNull View vBannerLine, @NonNull View vBannerLine1, @NonNull FrameLayout flBanner) {
        this.rootView = rootView;
        this.focusView = focusView;
        this.tvLanguage = tvLanguage;
        this.llEmpty = llEmpty;
        this.rvLanguages = rvLanguages;
        this.vBannerLine = vBannerLine;
        this.vBannerLine1 = vBannerLine1;
        this.flBanner = flBanner;
        // Both fields are final, so listView and rvLanguages hold the same RecyclerView for the
        // binding's whole life.
        this.listView = rvLanguages;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LanguagePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LanguagePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches, so this returns the dialog's LinearLayout root. A parent,
        // if any, only gives that root its layout params.
        View root = inflater.inflate(R.layout.dialog_pick_language, parent, false);
        if (attachToParent) {
            // Passing true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LanguagePickerBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // Lookups stop at the first null. With rv_languages and fl_banner both absent, id is left
        // at rv_languages and the message names it.
        missingId: {
            id = R.id.focus_view;
            View focusView = ViewBindings.findChildViewById(rootView, id);
            if (focusView == null) {
                break missingId;
            }
            id = R.id.tv_language;
            TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguage == null) {
                break missingId;
            }
            id = R.id.ll_empty;
            LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }
            id = R.id.rv_languages;
            RecyclerView rvLanguages = ViewBindings.findChildViewById(rootView, id);
            if (rvLanguages == null) {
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
            id = R.id.fl_banner;
            FrameLayout flBanner = ViewBindings.findChildViewById(rootView, id);
            if (flBanner == null) {
                break missingId;
            }
            // Requires a LinearLayout root; another root class throws ClassCastException.
            return new LanguagePickerBinding((LinearLayout) rootView, focusView, tvLanguage, llEmpty, rvLanguages, vBannerLine, vBannerLine1, flBanner);
        }
        // Turns the failed numeric id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
