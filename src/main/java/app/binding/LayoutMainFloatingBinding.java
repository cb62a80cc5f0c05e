/*
 * Gives typed access to the floating-ball layout. inflate creates the views and passes the root to
 * bind, which finds btn_floating below the root. bind returns a binding, or throws with the id's
 * resource name when the view is absent. rootView and rootGroup refer to one FloatingLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;
import com.easy.all.language.translate.widget.FloatingLayout;

/**
 * Binding for res/layout/layout_main_floating.xml, the floating ball (UnitSettings builds it as
 * EditRowBinding(floatLayout, floatButton, 0) and reads rootGroup).
 */
public final class LayoutMainFloatingBinding implements ViewBinding {
    @NonNull
    public final FloatingLayout rootView;

    /** The root view, under the name some callers use. */
    @NonNull
    public final FloatingLayout rootGroup;

    @NonNull
    public final AppCompatImageView btnFloating;

    public LayoutMainFloatingBinding(@NonNull FloatingLayout rootView,
            @NonNull AppCompatImageView btnFloating) {
        this.rootView = rootView;
        this.rootGroup = rootView;
        this.btnFloating = btnFloating;
    }

    @Override
    @NonNull
    public FloatingLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMainFloatingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMainFloatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only for layout params, and attaching is done below. So a true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.layout_main_floating, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMainFloatingBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        missingId: {
            id = R.id.btn_floating;
            // findChildViewById searches the root's descendants, not the root itself, so
            // btn_floating must sit on a child view.
            AppCompatImageView btnFloating = ViewBindings.findChildViewById(rootView, id);
            if (btnFloating == null) {
                break missingId;
            }
            // The cast requires the root of layout_main_floating to be a FloatingLayout. Otherwise
            // it throws ClassCastException, not the missing-view NullPointerException.
            return new LayoutMainFloatingBinding((FloatingLayout) rootView, btnFloating);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
