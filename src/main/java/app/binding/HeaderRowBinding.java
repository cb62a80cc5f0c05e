/*
 * Binds a small ConstraintLayout row with two required children, first_view then second_view. bind
 * looks them up after inflate or on an existing tree. A missing child stops bind and throws with
 * that child's resource name; otherwise the root is stored under two field names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/layout_header_row.xml: a marker view and a text, included as
 * NewsListBinding.dateHeader and NewsHistoryItemBinding.inHistory. CallbackDispatcher (kind 22) casts
 * it as SwitchRowBinding.
 */
public final class HeaderRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /** The root view, under the name some callers use. */
    @NonNull
    public final ConstraintLayout rootGroup;

    /**
     * Both children are typed as plain View, so any view class under these ids binds. Callers must
     * cast to use anything beyond View.
     */
    @NonNull
    public final View firstView;

    @NonNull
    public final View secondView;

    public HeaderRowBinding(@NonNull ConstraintLayout rootView, @NonNull View firstView,
            @NonNull View secondView) {
        this.rootView = rootView;
        // Same object as rootView, so getRoot and rootGroup never diverge.
        this.rootGroup = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach. Attaching happens through addView, and only
        // works with a non-null parent.
        View root = inflater.inflate(R.layout.layout_header_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderRowBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        missingId: {
            id = R.id.first_view;
            View firstView = ViewBindings.findChildViewById(rootView, id);
            if (firstView == null) {
                break missingId;
            }
            id = R.id.second_view;
            View secondView = ViewBindings.findChildViewById(rootView, id);
            if (secondView == null) {
                break missingId;
            }
            // The cast requires the bound root to be a ConstraintLayout; another root type throws
            // ClassCastException.
            return new HeaderRowBinding((ConstraintLayout) rootView, firstView, secondView);
        }
        // If first_view is missing, second_view is never looked up and only first_view is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
