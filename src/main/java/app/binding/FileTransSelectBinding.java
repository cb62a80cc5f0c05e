/*
 * Binds the document translation guide layout, storing a divider, a CardView and a close image
 * alongside the ConstraintLayout root. bind, reached from inflate, checks eight ids in a fixed
 * order, and five of them are only checked for presence and not kept. The first absent id is
 * reported through a NullPointerException and no binding is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/layout_file_trans_guide.xml, the first-use guide over the document translation
 * screen (FileTransSelectActivity inflates it; DeferredAction kind 25 builds it).
 */
public final class FileTransSelectBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final CardView card;

    @NonNull
    public final AppCompatImageView closeButton;

    /**
     * The constructor takes root, divider, card and close image in that order, matching the
     * fields.
     */
    public FileTransSelectBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
            @NonNull CardView card, @NonNull AppCompatImageView closeButton) {
        this.rootView = rootView;
        this.divider = divider;
        this.card = card;
        this.closeButton = closeButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FileTransSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FileTransSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false lets bind receive the guide's root rather than the parent; attaching,
        // when asked, happens by addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_file_trans_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FileTransSelectBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        missingId: {
            // Presence checks for the spaces, icon, name and arrow are mixed in with the stored
            // lookups, so this order decides which id is reported when several are missing. With
            // both space_guide_top and iv_close absent, only space_guide_top is named.
            id = R.id.space_guide_top;
            if (ViewBindings.<Space>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // The divider is typed as a plain View, so any view class under v_guide_divider
            // satisfies the lookup.
            id = R.id.v_guide_divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            // card_guide must be a CardView; the generic lookup casts unchecked, so another type
            // would fail with ClassCastException at this assignment.
            id = R.id.card_guide;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }
            id = R.id.iv_close;
            AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.iv_icon;
            if (ViewBindings.<AppCompatImageView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_name;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.iv_guide_arrow;
            if (ViewBindings.<AppCompatImageView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.space_guide_bottom;
            if (ViewBindings.<Space>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // Reached only after all eight checks pass; the root must be a ConstraintLayout.
            return new FileTransSelectBinding((ConstraintLayout) rootView, divider, card, closeButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
