/*
 * Binds a layout whose root is a FrameLayout holding one required FrameLayout child. It offers the
 * usual path: inflate creates the view tree, then bind looks up the child and fails fast if it is
 * absent. The resulting binding exposes both views, and getRoot returns the outer frame.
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

public final class DualFrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout btnLanguage;

    public DualFrameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnLanguage) {
        this.rootView = rootView;
        this.btnLanguage = btnLanguage;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DualFrameBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the result is not attached and no container supplies layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DualFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation itself never attaches; attaching afterwards with addView means bind runs on
        // the same root either way. When attachToParent is true, parent must be non-null because
        // addView is called on it.
        View root = inflater.inflate(R.layout.activity_dual_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DualFrameBinding bind(@NonNull View rootView) {
        int id = R.id.btn_language;
        FrameLayout btnLanguage = ViewBindings.findChildViewById(rootView, id);
        if (btnLanguage == null) {
            // The message uses the resource name of the id, which identifies exactly which view
            // the layout lacks.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // rootView must itself be a FrameLayout, or this cast throws ClassCastException.
        return new DualFrameBinding((FrameLayout) rootView, btnLanguage);
    }
}
