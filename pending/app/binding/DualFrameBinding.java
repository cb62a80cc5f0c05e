package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a FrameLayout root that holds one nested FrameLayout, exposed as btnLanguage.
 */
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
}
