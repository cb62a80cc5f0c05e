/*
 * Binds the tips dialog layout to typed fields. The layout has a close icon, tip texts, example
 * images and three included example rows. bind walks the required ids in layout order and wraps
 * each included row in its own WordleTipRowBinding as soon as that row is found. It then returns
 * the binding or throws naming the first missing id. inflate creates the layout and feeds its root
 * to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/dialog_wordle_tips.xml, the how-to-play sheet (WordleTipsDialog builds it under
 * this name).
 */
public final class UnitSettings implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Typed only as View, so anything beyond the View API needs a cast.
     */
    @NonNull
    public final View llInclude;

    @NonNull
    public final AppCompatImageView ivClose;

    /**
     * The three row fields each wrap a distinct included view (include_first, include_second,
     * include_third). All three are bound through the same WordleTipRowBinding type.
     */
    @NonNull
    public final WordleTipRowBinding rowFirst;

    @NonNull
    public final WordleTipRowBinding rowSecond;

    @NonNull
    public final WordleTipRowBinding rowThird;

    /**
     * Parameter order (rows, then close icon, then llInclude) differs from both field order and
     * lookup order, so positional callers must follow this signature.
     */
    public UnitSettings(@NonNull FrameLayout rootView, @NonNull WordleTipRowBinding rowFirst,
            @NonNull WordleTipRowBinding rowSecond, @NonNull WordleTipRowBinding rowThird,
            @NonNull AppCompatImageView ivClose, @NonNull View llInclude) {
        this.rootView = rootView;
        this.rowFirst = rowFirst;
        this.rowSecond = rowSecond;
        this.rowThird = rowThird;
        this.ivClose = ivClose;
        this.llInclude = llInclude;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UnitSettings inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToParent false returns the layout root itself while a non-null parent
     * still supplies layout params. The root is attached by hand only when requested.
     */
    @NonNull
    public static UnitSettings inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_wordle_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UnitSettings bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // Each break jumps past the return to the throw, with id holding the lookup that failed.
        missingId: {
            id = R.id.ll_include;
            View llInclude = ViewBindings.findChildViewById(rootView, id);
            if (llInclude == null) {
                break missingId;
            }
            // The title, the four tip texts and the two example images are only checked for
            // presence. No field keeps them.
            id = R.id.tv_tip_title;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.tv_tip_first;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_tip_second;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.include_first;
            View rowFirstView = ViewBindings.findChildViewById(rootView, id);
            if (rowFirstView == null) {
                break missingId;
            }
            // Each row is bound right after its include view is found and before the next lookup,
            // so the rows are built in first, second, third order.
            WordleTipRowBinding rowFirst = WordleTipRowBinding.bind(rowFirstView);
            id = R.id.iv_tip_good;
            if (ViewBindings.<AppCompatImageView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.include_second;
            View rowSecondView = ViewBindings.findChildViewById(rootView, id);
            if (rowSecondView == null) {
                break missingId;
            }
            WordleTipRowBinding rowSecond = WordleTipRowBinding.bind(rowSecondView);
            id = R.id.iv_tip_hint;
            if (ViewBindings.<AppCompatImageView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.include_third;
            View rowThirdView = ViewBindings.findChildViewById(rootView, id);
            if (rowThirdView == null) {
                break missingId;
            }
            WordleTipRowBinding rowThird = WordleTipRowBinding.bind(rowThirdView);
            id = R.id.tv_tip_third;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_tip_fourth;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // The cast requires a FrameLayout root. Any other root type throws ClassCastException
            // here.
            return new UnitSettings((FrameLayout) rootView, rowFirst, rowSecond, rowThird, ivClose, llInclude);
        }
        // Example: if include_second is missing, rowFirst has already been bound, id holds
        // R.id.include_second, and the message names id/include_second.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
