/*
 * Exposes the single OK label of the document-translation guide dialog. One inflate overload
 * delegates to the other with no parent, and that overload inflates, optionally attaches and calls
 * bind. bind requires tv_ok beneath the root and casts the root to LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/dialog_file_trans_guide.xml (the first-visit guide of document translation, FileTransGuideDialog).
 */
public final class DialogFileTransGuideBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvOk;

    public DialogFileTransGuideBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOk) {
        this.rootView = rootView;
        this.tvOk = tvOk;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFileTransGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFileTransGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false and then calling addView gives the same tree as attaching during
        // inflation, while keeping bind's input as the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.dialog_file_trans_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFileTransGuideBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // Only one lookup happens, so a missing tv_ok is the only way to reach the throw below.
        missingId: {
            id = R.id.tv_ok;
            // findChildViewById searches the root's children, not the root itself, so tv_ok must
            // be on a descendant.
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }
            return new DialogFileTransGuideBinding((LinearLayout) rootView, tvOk);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
