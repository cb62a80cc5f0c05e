/*
 * Binds the permission dialog's root, its title, and its deny and allow texts. bind also requires
 * an ivContentDt image to exist but does not keep it. Lookups run in order, and the first one
 * absent is reported by name. The clDt field and rootView are the same object.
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
 * Binding for res/layout/dialog_permission.xml (PermissionDialog builds it; clDt is the root itself).
 */
public final class PermissionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * This is the root itself, not a child: bind passes the same cast view for both rootView and
     * clDt.
     */
    @NonNull
    public final ConstraintLayout clDt;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvDeny;

    @NonNull
    public final TextView tvAllow;

    /**
     * The order here is allow, deny, title, which is the reverse of bind's lookups for those
     * three. All three are TextViews, so a swapped call still compiles.
     */
    public PermissionBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clDt,
            @NonNull TextView tvAllow, @NonNull TextView tvDeny, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clDt = clDt;
        this.tvAllow = tvAllow;
        this.tvDeny = tvDeny;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the dialog root, not the parent, reaches bind.
        View root = inflater.inflate(R.layout.dialog_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PermissionBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        missingId: {
            // The order of these lookups decides which id the exception names when several are
            // absent.
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // The image must be present for bind to succeed, but the result is discarded, so this
            // object gives no access to it.
            id = R.id.ivContentDt;
            if (ViewBindings.<AppCompatImageView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tvDeny;
            TextView tvDeny = ViewBindings.findChildViewById(rootView, id);
            if (tvDeny == null) {
                break missingId;
            }
            id = R.id.tvAllow;
            TextView tvAllow = ViewBindings.findChildViewById(rootView, id);
            if (tvAllow == null) {
                break missingId;
            }
            // clDt is taken from the root rather than looked up, because the child lookups search
            // only below the root.
            return new PermissionBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, tvAllow, tvDeny, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
