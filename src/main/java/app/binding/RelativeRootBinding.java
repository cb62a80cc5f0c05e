/*
 * Wraps a root that is either a RelativeLayout (kind 0) or a ConstraintLayout (kind 1). It exposes
 * nothing but getRoot, which casts back according to kind.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RelativeRootBinding implements ViewBinding {
    /**
     * Set by whichever constructor was used, so it always matches the stored root's class, and the
     * cast in getRoot cannot fail.
     */
    public final int kind;

    @NonNull
    public final ViewGroup rootView;

    public RelativeRootBinding(@NonNull RelativeLayout rootView) {
        this.kind = 0;
        this.rootView = rootView;
    }

    public RelativeRootBinding(@NonNull ConstraintLayout rootView, @NonNull TextView subtitle,
            @NonNull TextView titleView) {
        this.kind = 1;
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        switch (this.kind) {
            case 0:
              return (RelativeLayout) rootView;
            default:
              return (ConstraintLayout) rootView;
        }
    }
}
