/*
 * Binds the quote dialog layout: a root ConstraintLayout, two nested constraint containers, an
 * image, title and author texts, and share and confirm buttons. bind checks every required id
 * before it constructs the binding, including one view it does not keep. inflate only creates the
 * tree and then defers to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/dialog_quote.xml.
 */
public final class QuoteBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView author;

    @NonNull
    public final TextView btnShare;

    @NonNull
    public final TextView btnConfirm;

    /**
     * The parameter order differs from the field order. After the root come btnConfirm, btnShare,
     * clContent, container, image, author and title, so a direct call must follow this list rather
     * than the field declarations.
     */
    public QuoteBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConfirm,
            @NonNull TextView btnShare, @NonNull ConstraintLayout clContent,
            @NonNull ConstraintLayout container, @NonNull AppCompatImageView image, @NonNull TextView author,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.btnShare = btnShare;
        this.clContent = clContent;
        this.container = container;
        this.image = image;
        this.author = author;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Only layout params come from parent here. Attaching happens in the addView below, and
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_quote, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuoteBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // Each id is stored before its lookup, so a failed lookup breaks out with id still naming
        // the view that was not found. For example, a tree that lacks only author breaks with id
        // equal to R.id.author.
        missingId: {
            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }
            id = R.id.image;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            // decoration must exist for bind to succeed, but the view found is not stored in any
            // field, so callers cannot reach it through this binding.
            id = R.id.decoration;
            if (ViewBindings.<AppCompatImageView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.author;
            TextView author = ViewBindings.findChildViewById(rootView, id);
            if (author == null) {
                break missingId;
            }
            id = R.id.btn_share;
            TextView btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }
            id = R.id.btn_confirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }
            // The arguments follow the constructor's own order, not the lookup order above.
            return new QuoteBinding((ConstraintLayout) rootView, btnConfirm, btnShare, clContent, container, image, author, title);
        }
        // getResourceName gives the id's package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
