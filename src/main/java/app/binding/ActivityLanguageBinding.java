/*
 * Binds a back icon, a language RecyclerView and a FrameLayout under id fl_ad from
 * activity_language. bind also requires cl_title_bar and tv_title to exist. It looks up five ids
 * in order and throws naming the first missing one, and inflate delegates to it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/activity_language.xml (LanguageSettingActivity builds it).
 */
public final class ActivityLanguageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final RecyclerView rvLanguage;

    @NonNull
    public final FrameLayout flAd;

    /**
     * Parameter order differs from both field order and lookup order: flAd comes second, before
     * ivBack and rvLanguage, so positional calls must follow this signature rather than the
     * layout.
     */
    public ActivityLanguageBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flAd,
            @NonNull AppCompatImageView ivBack, @NonNull RecyclerView rvLanguage) {
        this.rootView = rootView;
        this.flAd = flAd;
        this.ivBack = ivBack;
        this.rvLanguage = rvLanguage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is given only for layout params; the root is attached by hand below when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLanguageBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // Each id is set before its lookup, so if only fl_ad is missing, the four earlier checks
        // pass and id still holds R.id.fl_ad when the block is left.
        missingId: {
            id = R.id.cl_title_bar;
            // Presence check only: cl_title_bar must exist but is not kept.
            if (ViewBindings.<ConstraintLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.tv_title;
            // tv_title is likewise required but not stored.
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.rv_language;
            RecyclerView rvLanguage = ViewBindings.findChildViewById(rootView, id);
            if (rvLanguage == null) {
                break missingId;
            }
            id = R.id.fl_ad;
            FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
            if (flAd == null) {
                break missingId;
            }
            // flAd goes second to match the constructor, although it is looked up last.
            return new ActivityLanguageBinding((ConstraintLayout) rootView, flAd, ivBack, rvLanguage);
        }
        // Resolves the failing id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
