/*
 * Binds the three text views of the update notice dialog to typed fields. inflate creates the
 * layout and passes its root to bind. bind looks up the version, content and update texts in that
 * order and throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/dialog_update_notice.xml.
 */
public final class UpdateNoticeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvVersion;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvUpdate;

    /**
     * The parameters after rootView come in alphabetical order, not in the version-first lookup
     * order used in bind.
     */
    public UpdateNoticeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvContent,
            @NonNull TextView tvUpdate, @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvUpdate = tvUpdate;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UpdateNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent false returns the inflated root itself, with a non-null parent still
     * supplying layout params. addView then attaches it only when asked.
     */
    @NonNull
    public static UpdateNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_update_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpdateNoticeBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // A break skips the return and reaches the throw, with id left at the failed lookup.
        missingId: {
            id = R.id.tv_version;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }
            id = R.id.tv_update;
            TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdate == null) {
                break missingId;
            }
            // The cast requires a ConstraintLayout root, or this line throws ClassCastException.
            return new UpdateNoticeBinding((ConstraintLayout) rootView, tvContent, tvUpdate, tvVersion);
        }
        // Example: if tv_version and tv_content exist but tv_update does not, id is R.id.tv_update
        // and the message ends with id/tv_update.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
