package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/item_language_row.xml, a language of the language and offline lists, under the
 * names the adapters and view holders use (they build it with FloatingPanelBinding.inflate). Two versions
 * of the holders name the views differently; both sets are fields here.
 */
public final class ItemLanguageRowBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /** The root view, under the name some callers use. */
    @NonNull
    public final RelativeLayout rootLayout;

    /** The root view, under the name some callers use. */
    @NonNull
    public final RelativeLayout rootGroup;

    @NonNull
    public final RelativeLayout overlayView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final AppCompatImageView loadingView;

    @NonNull
    public final FrameLayout iconView;

    @NonNull
    public final AppCompatImageView topView;

    @NonNull
    public final LottieAnimationView animationView;

    /** The same view as {@link #overlayView}, under the name some callers use. */
    @NonNull
    public final RelativeLayout itemLayout;

    /** The same view as {@link #titleText}, under the name some callers use. */
    @NonNull
    public final TextView tvName;

    /** The same view as {@link #loadingView}, under the name some callers use. */
    @NonNull
    public final AppCompatImageView ivSelected;

    /** The same view as {@link #iconView}, under the name some callers use. */
    @NonNull
    public final FrameLayout ivDelete;

    /** The same view as {@link #topView}, under the name some callers use. */
    @NonNull
    public final AppCompatImageView ivDownload;

    /** The same view as {@link #animationView}, under the name some callers use. */
    @NonNull
    public final LottieAnimationView lottieProgress;

    public ItemLanguageRowBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout overlayView,
            @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull AppCompatImageView loadingView, @NonNull FrameLayout iconView,
            @NonNull AppCompatImageView topView, @NonNull LottieAnimationView animationView) {
        this.rootView = rootView;
        this.rootLayout = rootView;
        this.rootGroup = rootView;
        this.overlayView = overlayView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.loadingView = loadingView;
        this.iconView = iconView;
        this.topView = topView;
        this.animationView = animationView;
        this.itemLayout = overlayView;
        this.tvName = titleText;
        this.ivSelected = loadingView;
        this.ivDelete = iconView;
        this.ivDownload = topView;
        this.lottieProgress = animationView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLanguageRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLanguageRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_language_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLanguageRowBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        missingId: {
            id = R.id.rl_row_item;
            RelativeLayout overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView == null) {
                break missingId;
            }
            id = R.id.tv_row_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.tv_row_subtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.iv_row_check;
            AppCompatImageView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            id = R.id.iv_row_extra;
            if (ViewBindings.<AppCompatImageView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.fl_row_action;
            FrameLayout iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = R.id.iv_row_download;
            AppCompatImageView topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }
            return new ItemLanguageRowBinding((RelativeLayout) rootView, overlayView, titleText, subtitleText, loadingView, iconView, topView, animationView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
