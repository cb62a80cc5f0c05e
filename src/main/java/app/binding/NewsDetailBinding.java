/*
 * Binds the news detail screen. inflate builds the tree, and bind finds six views under the
 * ConstraintLayout root: a back icon, a title, a more icon, a progress bar, a WebView, and one
 * view kept only as a plain View. bind stops at the first missing id and throws with its resource
 * name. Every field is final and set once in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/activity_news_detail.xml.
 */
public final class NewsDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final AppCompatImageView ivMore;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final WebView webView;

    /**
     * Typed as plain View, so bind accepts whatever view type carries floating_view. Callers must
     * cast it to use anything more specific.
     */
    @NonNull
    public final View floatingView;

    /**
     * ivBack and ivMore share a type, and floatingView accepts any View. The argument order must
     * therefore match bind's, or views end up swapped without a compile error.
     */
    public NewsDetailBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivBack,
            @NonNull TextView tvTitle, @NonNull AppCompatImageView ivMore, @NonNull ProgressBar progressBar,
            @NonNull WebView webView, @NonNull View floatingView) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.ivMore = ivMore;
        this.progressBar = progressBar;
        this.webView = webView;
        this.floatingView = floatingView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached, so a null parent works; attachToParent true needs a real parent for
        // addView.
        View root = inflater.inflate(R.layout.activity_news_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsDetailBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        missingId: {
            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.iv_more;
            AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            // web_view is checked after the progress bar. A layout lacking both views reports
            // progress_bar.
            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            id = R.id.floating_view;
            // Since the target type is View, this lookup succeeds for any view with that id. Only
            // the view's absence fails here.
            View floatingView = ViewBindings.findChildViewById(rootView, id);
            if (floatingView == null) {
                break missingId;
            }
            // The cast needs a ConstraintLayout root; another type throws ClassCastException.
            return new NewsDetailBinding((ConstraintLayout) rootView, ivBack, tvTitle, ivMore, progressBar, webView, floatingView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
