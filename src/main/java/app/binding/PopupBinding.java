/*
 * Wraps the language popup's FrameLayout root and the one list inside it. inflate creates the
 * layout and calls bind. bind either returns the binding or throws because rv_popup is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/popup_language.xml, the list popup of LanguagePopup (DeferredAction kind 6 builds
 * it).
 */
public final class PopupBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * The field name differs from its layout id: bind looks this list up under rv_popup.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Stores the root and list as given.
     */
    public PopupBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that the FrameLayout root, not the parent, is bound.
        View root = inflater.inflate(R.layout.popup_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // With a single lookup, the exception below can only ever name rv_popup.
        missingId: {
            id = R.id.rv_popup;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new PopupBinding((FrameLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
