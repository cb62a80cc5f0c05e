/*
 * Binds the update prompt dialog layout to typed fields: a divider, version and content texts, and
 * two action texts. inflate creates the layout and hands its root to bind. bind looks up each
 * required view in layout order and either builds the binding or throws naming the first missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/dialog_update_prompt.xml.
 */
public final class UpdatePromptBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found under R.id.v_line, so the field name drops the v_ prefix of its id. It is typed only
     * as View.
     */
    @NonNull
    public final View line;

    @NonNull
    public final TextView tvVersion;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvLater;

    @NonNull
    public final TextView tvUpdate;

    /**
     * Parameter order (line, then the texts alphabetically) differs from lookup order, so
     * positional callers must follow this signature.
     */
    public UpdatePromptBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
            @NonNull TextView tvContent, @NonNull TextView tvLater, @NonNull TextView tvUpdate,
            @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.line = line;
        this.tvContent = tvContent;
        this.tvLater = tvLater;
        this.tvUpdate = tvUpdate;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UpdatePromptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent false returns the inflated root while a non-null parent still supplies layout
     * params. The root is added to parent by hand only when requested.
     */
    @NonNull
    public static UpdatePromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_update_prompt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpdatePromptBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // Any break skips the return and ends at the throw, with id still set to the lookup that
        // failed.
        missingId: {
            id = R.id.v_line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }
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
            // The content container must exist, but only its presence is checked and no field
            // keeps it.
            id = R.id.ll_content;
            if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_later;
            TextView tvLater = ViewBindings.findChildViewById(rootView, id);
            if (tvLater == null) {
                break missingId;
            }
            id = R.id.tv_update;
            TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdate == null) {
                break missingId;
            }
            // The cast requires a ConstraintLayout root, or this line throws ClassCastException.
            return new UpdatePromptBinding((ConstraintLayout) rootView, line, tvContent, tvLater, tvUpdate, tvVersion);
        }
        // Example: if ll_content is missing, the earlier three lookups succeed, tv_later and
        // tv_update are never tried, and the message names id/ll_content.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
