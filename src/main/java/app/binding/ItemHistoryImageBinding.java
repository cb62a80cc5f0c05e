/*
 * Wraps the history image row and exposes its ShapeableImageView through a field. bind checks two
 * children in turn, imageContainer and then imageView, and throws on the first one absent, so a
 * layout lacking either yields no binding. Only the image view is kept.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding for res/layout/item_history_image.xml.
 */
public final class ItemHistoryImageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ShapeableImageView imageView;

    public ItemHistoryImageBinding(@NonNull FrameLayout rootView, @NonNull ShapeableImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHistoryImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHistoryImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if given, supplies LayoutParams during inflation but never receives the row
        // unless attachToParent is true.
        View root = inflater.inflate(R.layout.item_history_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHistoryImageBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        missingId: {
            // imageContainer must exist but is never stored; its lookup only guards the layout's
            // shape.
            id = R.id.imageContainer;
            if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // id is reassigned before each lookup so that a miss here reports imageView, not
            // imageContainer.
            id = R.id.imageView;
            ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            return new ItemHistoryImageBinding((FrameLayout) rootView, imageView);
        }
        // getResourceName turns the numeric id into a package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
