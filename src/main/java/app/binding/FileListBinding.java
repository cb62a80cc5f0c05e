/*
 * Wraps the file-list layout, whose only exposed view is its FrameLayout root. inflate creates it
 * and calls bind, which performs no child lookups and only checks the root for null before
 * casting.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/layout_file_list.xml, the list panel FragmentCallback (kind 2) reads the root of.
 */
public final class FileListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public FileListBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FileListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FileListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated unattached and, when asked, added to the parent afterwards.
        View root = inflater.inflate(R.layout.layout_file_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FileListBinding bind(@NonNull View rootView) {
        // With no ids to look up, a null root is the only failure reported here, as a
        // NullPointerException with the message rootView; a root that is not a FrameLayout fails
        // at the cast instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FileListBinding((FrameLayout) rootView);
    }
}
