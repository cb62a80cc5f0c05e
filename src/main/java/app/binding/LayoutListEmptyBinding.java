/*
 * Wraps the empty-list layout in typed fields. inflate builds the view tree and hands its root to
 * bind. bind looks up each required child by id and either returns a binding or throws, naming the
 * first id it could not find. rootView and frameLayout hold the same FrameLayout object, so a
 * change made through either one affects the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/layout_list_empty.xml, what TranslationListBinding.viewStub inflates (the news page
 * callbacks build it as FrameLabelBinding and use the names frameLayout and labelText).
 */
public final class LayoutListEmptyBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /** The root view, under the name some callers use. */
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final TextView labelText;

    public LayoutListEmptyBinding(@NonNull FrameLayout rootView, @NonNull TextView labelText) {
        this.rootView = rootView;
        this.frameLayout = rootView;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutListEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToParent false, so the parent only supplies layout params. The view
        // is added by hand just below, which needs a non-null parent whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.layout_list_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutListEmptyBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        missingId: {
            // ll_empty_label must exist even though the binding keeps no field for it. A layout
            // without it makes bind throw here.
            id = R.id.ll_empty_label;
            if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_refresh;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }
            // The cast needs the layout's root to be a FrameLayout. Any other root type throws
            // ClassCastException rather than the missing-view NullPointerException.
            return new LayoutListEmptyBinding((FrameLayout) rootView, labelText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
