/*
 * Binds the arrow-guide layout, exposing its root and two image views, ivArrow and ivGuide, while
 * also requiring a Space, a background image and a MainRippleView to be present. Its root field is
 * named rootLayout rather than rootView, and getRoot returns it. Both inflate methods end in bind,
 * which walks the ids in order and throws a NullPointerException naming the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;
import com.easy.all.language.translate.ui.main.MainRippleView;

/**
 * Binding for res/layout/layout_bot_arrow_guide.xml, the arrow that points at the chat bot (ChatBotFactory
 * kind 2 builds it).
 */
public final class ArrowBinding implements ViewBinding {
    /**
     * Holds the ConstraintLayout root that bind casts from its argument; getRoot returns this
     * field.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView ivArrow;

    @NonNull
    public final AppCompatImageView ivGuide;

    public ArrowBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView ivArrow,
            @NonNull AppCompatImageView ivGuide) {
        this.rootLayout = rootLayout;
        this.ivArrow = ivArrow;
        this.ivGuide = ivGuide;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ArrowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ArrowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToParent false so the layout root, not the parent, reaches bind; the
        // root is then added by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_bot_arrow_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ArrowBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        missingId: {
            // The space, ivArrowBg and rippleView lookups only test presence. They sit around the
            // two kept views in the checking order, so removing any of them from the layout makes
            // bind fail, and the message names whichever comes first.
            id = R.id.space;
            if (ViewBindings.<Space>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.ivArrowBg;
            if (ViewBindings.<AppCompatImageView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.ivArrow;
            AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }
            id = R.id.ivGuide;
            AppCompatImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
            if (ivGuide == null) {
                break missingId;
            }
            id = R.id.rippleView;
            if (ViewBindings.<MainRippleView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // Reached only after all five ids are found. The root must be a ConstraintLayout for
            // the cast.
            return new ArrowBinding((ConstraintLayout) rootView, ivArrow, ivGuide);
        }
        // id still holds the value set just before the failed lookup, so the message names that
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
