/*
 * Binds the translated-document result layout, exposing the file name label, a rename image, and
 * the open and share labels. Either inflate overload inflates the layout and defers to bind. bind
 * finds the four ids in order beneath the LinearLayout root and either builds the binding or
 * throws a NullPointerException with the first missing id's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/layout_file_trans_result.xml (the translated document on FileTransActivity, in its flResult).
 */
public final class FileTransResultBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView fileNameView;

    @NonNull
    public final AppCompatImageView ivRename;

    @NonNull
    public final TextView tvOpen;

    @NonNull
    public final TextView tvShare;

    /**
     * Arguments follow the field order here: name label, rename image, open label, share label.
     * The three TextViews share a type, so they are easy to swap.
     */
    public FileTransResultBinding(@NonNull LinearLayout rootView, @NonNull TextView fileNameView, @NonNull AppCompatImageView ivRename, @NonNull TextView tvOpen, @NonNull TextView tvShare) {
        this.rootView = rootView;
        this.fileNameView = fileNameView;
        this.ivRename = ivRename;
        this.tvOpen = tvOpen;
        this.tvShare = tvShare;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FileTransResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FileTransResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Using attachToRoot false means the inflater returns the layout root; when attachToParent
        // is true, parent must be non-null for the addView that follows.
        View root = inflater.inflate(R.layout.layout_file_trans_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FileTransResultBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // Lookups go file_name_view, iv_rename, tv_open, tv_share; if tv_open is absent, the block
        // ends with id equal to R.id.tv_open and tv_share is never searched.
        missingId: {
            id = R.id.file_name_view;
            TextView fileNameView = ViewBindings.findChildViewById(rootView, id);
            if (fileNameView == null) {
                break missingId;
            }
            id = R.id.iv_rename;
            AppCompatImageView ivRename = ViewBindings.findChildViewById(rootView, id);
            if (ivRename == null) {
                break missingId;
            }
            id = R.id.tv_open;
            TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
            if (tvOpen == null) {
                break missingId;
            }
            id = R.id.tv_share;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }
            // Only reached with all four views found; the cast needs a LinearLayout root.
            return new FileTransResultBinding((LinearLayout) rootView, fileNameView, ivRename, tvOpen, tvShare);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
