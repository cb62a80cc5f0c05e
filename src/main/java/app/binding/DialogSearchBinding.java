/*
 * Binds the search dialog layout: a close area, a title, an input container with its EditText, a
 * divider line, and cancel and submit labels. inflate hands the inflated root to bind, which walks
 * nine ids in fixed order and throws at the first absent one, naming it. Two of them, tv_hint and
 * tv_tip, are only checked and not stored. The root appears in both rootView and layoutRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/dialog_search.xml (SearchDialog builds it; layoutRoot is the root itself).
 */
public final class DialogSearchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout layoutRoot;

    @NonNull
    public final ConstraintLayout layoutClose;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ConstraintLayout layoutInput;

    @NonNull
    public final EditText etInput;

    @NonNull
    public final View viewLine;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvSubmit;

    /**
     * Parameters are ordered root, cancel, submit, close, input container, layoutRoot, EditText,
     * title, line, unlike the field order. Several share a type, so mismatched arguments compile
     * without error.
     */
    public DialogSearchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCancel,
            @NonNull TextView tvSubmit, @NonNull ConstraintLayout layoutClose,
            @NonNull ConstraintLayout layoutInput, @NonNull ConstraintLayout layoutRoot,
            @NonNull EditText etInput, @NonNull TextView tvTitle, @NonNull View viewLine) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvSubmit = tvSubmit;
        this.layoutClose = layoutClose;
        this.layoutInput = layoutInput;
        this.layoutRoot = layoutRoot;
        this.etInput = etInput;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps the returned view as the dialog root so bind can cast it; the
        // optional parent only shapes layout params.
        View root = inflater.inflate(R.layout.dialog_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSearchBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // Checks run layout_close, tv_title, layout_input, et_input, tv_hint, tv_tip, view_line,
        // tv_cancel, tv_submit. With only tv_tip absent, id still holds R.id.tv_tip when the block
        // is left, so the message names tv_tip even though tv_hint was found.
        missingId: {
            id = R.id.layout_close;
            ConstraintLayout layoutClose = ViewBindings.findChildViewById(rootView, id);
            if (layoutClose == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.layout_input;
            ConstraintLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
            if (layoutInput == null) {
                break missingId;
            }
            id = R.id.et_input;
            EditText etInput = ViewBindings.findChildViewById(rootView, id);
            if (etInput == null) {
                break missingId;
            }
            // tv_hint and tv_tip are verified only; callers wanting them must find them on the
            // root themselves.
            id = R.id.tv_hint;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_tip;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }
            id = R.id.tv_submit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }
            // layoutRoot receives the root itself rather than a looked-up child, so the two fields
            // always refer to the same view; both positions cast to ConstraintLayout.
            return new DialogSearchBinding((ConstraintLayout) rootView, tvCancel, tvSubmit, layoutClose, layoutInput, (ConstraintLayout) rootView, etInput, tvTitle, viewLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
