/*
 * Gives typed access to the three required children of the review dialog layout and to its
 * LinearLayout root. inflate creates the tree and passes it to bind. bind looks up the close icon,
 * the dialog container and the submit button in that order, then either returns a binding or
 * throws naming the first id it could not find. bind can also be called on a tree inflated
 * elsewhere.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/dialog_review.xml (RatingDialog, the turn-on-notifications prompt).
 */
public final class ReviewDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final ConstraintLayout clDialog;

    @NonNull
    public final TextView btnSubmit;

    public ReviewDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivClose,
            @NonNull ConstraintLayout clDialog, @NonNull TextView btnSubmit) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.clDialog = clDialog;
        this.btnSubmit = btnSubmit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReviewDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent while attaching false lets the inflater take layout parameters from
        // it. The addView below does the attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_review, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReviewDialogBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // The checks stop at the first miss, so if both iv_close and cl_dialog are absent, only
        // iv_close is reported.
        missingId: {
            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.cl_dialog;
            ConstraintLayout clDialog = ViewBindings.findChildViewById(rootView, id);
            if (clDialog == null) {
                break missingId;
            }
            id = R.id.btn_submit;
            TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }
            return new ReviewDialogBinding((LinearLayout) rootView, ivClose, clDialog, btnSubmit);
        }
        // getResourceName turns the numeric id into its package-qualified resource name, so the
        // exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
