/*
 * Gathers the views of the dialog_select_language layout into final fields. These are content and
 * header containers, a source block with its label, a swap icon, a target block with its label,
 * the language list, two banner lines and a banner frame. Both inflate overloads go through bind,
 * which searches eleven child ids in layout order and throws NullPointerException naming the first
 * one absent. Five further fields are second references to the source and target blocks, their
 * labels and the list. Callers using either name act on the same views.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/dialog_select_language.xml (LanguageSelectDialog).
 * ThemeToggleClickListener, LanguageSwapHandler and UiCallback name some views differently; those names
 * are second fields on the same views.
 */
public final class LanguageSelectBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llHeader;

    @NonNull
    public final LinearLayout llSrc;

    @NonNull
    public final TextView tvFromLanguage;

    /**
     * Typed as AppCompatImageView, so the iv_swap view in the layout must be that class or a
     * subclass for the typed assignment in bind to hold.
     */
    @NonNull
    public final AppCompatImageView ivSwap;

    @NonNull
    public final LinearLayout llDst;

    @NonNull
    public final TextView tvToLanguage;

    @NonNull
    public final RecyclerView rvLanguages;

    @NonNull
    public final View vBannerLine;

    /**
     * Found by v_banner_line_1, a separate view from vBannerLine.
     */
    @NonNull
    public final View vBannerLine1;

    @NonNull
    public final FrameLayout flBanner;

    /** The same view as {@link #llSrc}, under the name some callers use. */
    @NonNull
    public final LinearLayout layoutFrom;

    /** The same view as {@link #tvFromLanguage}, under the name some callers use. */
    @NonNull
    public final TextView tvFrom;

    /** The same view as {@link #llDst}, under the name some callers use. */
    @NonNull
    public final LinearLayout layoutTo;

    /** The same view as {@link #tvToLanguage}, under the name some callers use. */
    @NonNull
    public final TextView tvTo;

    /** The same view as {@link #rvLanguages}, under the name some callers use. */
    @NonNull
    public final RecyclerView recycler;

    /**
     * The twelve parameters follow field order. The five alias fields are not parameters and are
     * set from llSrc, tvFromLanguage, llDst, tvToLanguage and rvLanguages.
     */
    public LanguageSelectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent,
            @NonNull LinearLayout llHeader, @NonNull LinearLayout llSrc, @NonNull TextView tvFromLanguage,
            @NonNull AppCompatImageView ivSwap, @NonNull LinearLayout llDst, @NonNull TextView tvToLanguage,
            @NonNull RecyclerView rvLanguages, @NonNull View vBannerLine, @NonNull View vBannerLine1,
            @NonNull FrameLayout flBanner) {
        this.rootView = rootView;
        this.llContent = llContent;
        this.llHeader = llHeader;
        this.llSrc = llSrc;
        this.tvFromLanguage = tvFromLanguage;
        this.ivSwap = ivSwap;
        this.llDst = llDst;
        this.tvToLanguage = tvToLanguage;
        this.rvLanguages = rvLanguages;
        this.vBannerLine = vBannerLine;
        this.vBannerLine1 = vBannerLine1;
        this.flBanner = flBanner;
        // These are the same objects, not copies: layoutFrom == llSrc holds by reference. A
        // listener set through either name is therefore the one listener on that LinearLayout.
        this.layoutFrom = llSrc;
        this.tvFrom = tvFromLanguage;
        this.layoutTo = llDst;
        this.tvTo = tvToLanguage;
        this.recycler = rvLanguages;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LanguageSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LanguageSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false, so the LinearLayout root comes back; a given parent
        // only supplies its layout params.
        View root = inflater.inflate(R.layout.dialog_select_language, parent, false);
        if (attachToParent) {
            // Passing true with a null parent throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LanguageSelectBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // Each step sets id before its search. For example, if iv_swap and fl_banner were both
        // absent, the search would stop at the fifth lookup and the message would name iv_swap.
        missingId: {
            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }
            id = R.id.ll_header;
            LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
            if (llHeader == null) {
                break missingId;
            }
            id = R.id.ll_src;
            LinearLayout llSrc = ViewBindings.findChildViewById(rootView, id);
            if (llSrc == null) {
                break missingId;
            }
            id = R.id.tv_from_language;
            TextView tvFromLanguage = ViewBindings.findChildViewById(rootView, id);
            if (tvFromLanguage == null) {
                break missingId;
            }
            id = R.id.iv_swap;
            AppCompatImageView ivSwap = ViewBindings.findChildViewById(rootView, id);
            if (ivSwap == null) {
                break missingId;
            }
            id = R.id.ll_dst;
            LinearLayout llDst = ViewBindings.findChildViewById(rootView, id);
            if (llDst == null) {
                break missingId;
            }
            id = R.id.tv_to_language;
            TextView tvToLanguage = ViewBindings.findChildViewById(rootView, id);
            if (tvToLanguage == null) {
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
            return new LanguageSelectBinding((LinearLayout) rootView, llContent, llHeader, llSrc, tvFromLanguage, ivSwap, llDst, tvToLanguage, rvLanguages, vBannerLine, vBannerLine1, flBanner);
        }
        // Turns the failed numeric id into its resource name, so the message carries a readable id
        // rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
