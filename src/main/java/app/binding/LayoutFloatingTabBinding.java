/*
 * Binds the layout_floating_tab layout, whose root is the custom FloatingLayout, to typed fields
 * for its eight required children, including a LoadingView. Both inflate overloads inflate without
 * attaching and pass the root to bind. bind looks up the eight ids in order and throws
 * NullPointerException naming the first missing one. Several ids do not match their field names,
 * such as txt_warning for tvLanguageEnd and viewBg for overlayView, so go by the lookups in bind
 * when editing the layout. Five alias fields are second references to existing views.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;
import com.easy.all.language.translate.widget.FloatingLayout;
import com.easy.all.language.translate.widget.LoadingView;

/**
 * Binding for res/layout/layout_floating_tab.xml, the floating translation panel, under the names
 * FloatingPanel, ScreenNodeTracker and OverlayClickListener use (FloatingPanel builds it as
 * FloatingPanelBinding with the same constructor arguments).
 */
public final class LayoutFloatingTabBinding implements ViewBinding {
    @NonNull
    public final FloatingLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final LinearLayout centerLayout;

    @NonNull
    public final AppCompatImageView imgLang;

    /**
     * Filled from the id txt_job_title.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Filled from the id txt_warning and typed as AppCompatTextView, a narrower type than the
     * other text fields.
     */
    @NonNull
    public final AppCompatTextView tvLanguageEnd;

    @NonNull
    public final TextView txtSourceTranslate;

    /**
     * Filled from the id viewBg and typed as TextView. A view of another class under that id fails
     * the typed assignment in bind with ClassCastException.
     */
    @NonNull
    public final TextView overlayView;

    /**
     * Filled from the id animationView; its type is the app's LoadingView widget.
     */
    @NonNull
    public final LoadingView animationView;

    /** The same view as {@link #centerLayout}, under the name some callers use. */
    @NonNull
    public final LinearLayout topView;

    /** The same view as {@link #imgLang}, under the name some callers use. */
    @NonNull
    public final AppCompatImageView iconView;

    /** The same view as {@link #txtSourceTranslate}, under the name some callers use. */
    @NonNull
    public final TextView subtitleText;

    /** The same view as {@link #overlayView}, under the name some callers use. */
    @NonNull
    public final TextView txtResult;

    /** The same view as {@link #animationView}, under the name some callers use. */
    @NonNull
    public final LoadingView loadingView;

    /**
     * animationView is the fifth parameter, before titleText, even though bind finds it last;
     * positional callers must keep this order.
     */
    public LayoutFloatingTabBinding(@NonNull FloatingLayout rootView, @NonNull FrameLayout container,
            @NonNull LinearLayout centerLayout, @NonNull AppCompatImageView imgLang,
            @NonNull LoadingView animationView, @NonNull TextView titleText,
            @NonNull AppCompatTextView tvLanguageEnd, @NonNull TextView txtSourceTranslate,
            @NonNull TextView overlayView) {
        this.rootView = rootView;
        this.container = container;
        this.centerLayout = centerLayout;
        this.imgLang = imgLang;
        this.animationView = animationView;
        this.titleText = titleText;
        this.tvLanguageEnd = tvLanguageEnd;
        this.txtSourceTranslate = txtSourceTranslate;
        this.overlayView = overlayView;
        // Aliases share the objects passed in, so txtResult and overlayView are the same TextView,
        // as are loadingView and animationView.
        this.topView = centerLayout;
        this.iconView = imgLang;
        this.subtitleText = txtSourceTranslate;
        this.txtResult = overlayView;
        this.loadingView = animationView;
    }

    @Override
    @NonNull
    public FloatingLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFloatingTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFloatingTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false returns the FloatingLayout itself. A parent, when given, only
        // supplies its layout params, and attaching happens below.
        View root = inflater.inflate(R.layout.layout_floating_tab, parent, false);
        if (attachToParent) {
            // Passing true with a null parent throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFloatingTabBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // Lookups run in the order container, centerLayout, img_lang, txt_job_title, txt_warning,
        // txt_source_translate, viewBg, animationView. The first null ends the search with id
        // still on that view.
        missingId: {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.centerLayout;
            LinearLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
            if (centerLayout == null) {
                break missingId;
            }
            id = R.id.img_lang;
            AppCompatImageView imgLang = ViewBindings.findChildViewById(rootView, id);
            if (imgLang == null) {
                break missingId;
            }
            id = R.id.txt_job_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.txt_warning;
            AppCompatTextView tvLanguageEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguageEnd == null) {
                break missingId;
            }
            id = R.id.txt_source_translate;
            TextView txtSourceTranslate = ViewBindings.findChildViewById(rootView, id);
            if (txtSourceTranslate == null) {
                break missingId;
            }
            id = R.id.viewBg;
            TextView overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView == null) {
                break missingId;
            }
            id = R.id.animationView;
            LoadingView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }
            // Requires the root to be a FloatingLayout; a plain layout root throws
            // ClassCastException here.
            return new LayoutFloatingTabBinding((FloatingLayout) rootView, container, centerLayout, imgLang, animationView, titleText, tvLanguageEnd, txtSourceTranslate, overlayView);
        }
        // Resolves the failed numeric id to its resource name for the message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
