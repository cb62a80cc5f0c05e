/*
 * Holds a FrameLayout root and one TextView that the caller has already found. The binding stores
 * them unchanged, and getRoot returns the frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameTextBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView text;

    public FrameTextBinding(@NonNull FrameLayout rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
