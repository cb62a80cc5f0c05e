/*
 * Holds typed references to the views of a screen with a title bar, a progress bar and a web view.
 * inflate creates the layout and passes its root to bind, which finds the four children by id.
 * bind then builds the binding, or throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/activity_web.xml (WebActivity builds it; ProgressWebChromeClient calls the title
 * titleView).
 */
public final class WebBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivTitleBack;

    @NonNull
    public final AppCompatTextView tvToolbarTitle;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final WebView webView;

    /** The same view as {@link #tvToolbarTitle}, under the name some callers use. */
    @NonNull
    public final AppCompatTextView titleView;

    /**
     * The parameter order differs from the field order: progressBar comes before tvToolbarTitle.
     * Positional call sites must follow this signature.
     */
    public WebBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivTitleBack,
            @NonNull ProgressBar progressBar, @NonNull AppCompatTextView tvToolbarTitle,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.ivTitleBack = ivTitleBack;
        this.progressBar = progressBar;
        this.tvToolbarTitle = tvToolbarTitle;
        this.webView = webView;
        // Same reference as tvToolbarTitle, so setting text through titleView changes the toolbar
        // title.
        this.titleView = tvToolbarTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates unattached so the layout root is returned; the parent is added to only when
        // attachToParent is true, and it must then be non-null.
        View root = inflater.inflate(R.layout.activity_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // Code after this block runs only when a lookup breaks out, with id holding the first
        // missing view's id.
        missingId: {
            id = R.id.iv_title_back;
            AppCompatImageView ivTitleBack = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleBack == null) {
                break missingId;
            }
            // The title is found under the id tv_title, not one named after the field.
            id = R.id.tv_title;
            AppCompatTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvToolbarTitle == null) {
                break missingId;
            }
            id = R.id.progress_web;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            // The cast requires the layout root to be a ConstraintLayout.
            return new WebBinding((ConstraintLayout) rootView, ivTitleBack, progressBar, tvToolbarTitle, webView);
        }
        // The id is turned into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
