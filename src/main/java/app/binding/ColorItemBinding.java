/*
 * Wraps the inflated color_item layout so callers reach its image view through a field rather than
 * a lookup. Either inflate overload inflates the layout and passes the root to bind. bind looks up
 * iv_color, casts the root to FrameLayout and builds the binding, or throws when that view is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/color_item.xml, a skin of the floating ball (ColorViewHolder builds it).
 */
public final class ColorItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView ivColor;

    public ColorItemBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivColor) {
        this.rootView = rootView;
        this.ivColor = ivColor;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ColorItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ColorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false still lets a given parent supply layout params.
        // Attaching happens through addView below, so attachToParent true with a null parent fails
        // there with a NullPointerException.
        View root = inflater.inflate(R.layout.color_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ColorItemBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // A break out of this labelled block skips the return and lands on the throw below, with
        // id still naming the view that was not found.
        missingId: {
            id = R.id.iv_color;
            AppCompatImageView ivColor = ViewBindings.findChildViewById(rootView, id);
            if (ivColor == null) {
                break missingId;
            }
            return new ColorItemBinding((FrameLayout) rootView, ivColor);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
