/*
 * Binds the rating-stars layout, exposing a confirm TextView and a ScaleRatingBar as fields while
 * only requiring three other views to be present. Both inflate methods feed the inflated root to
 * bind. bind checks five ids in order and throws a NullPointerException naming the first one
 * missing. The constructor stores its arguments without any checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;
import com.willy.ratingbar.ScaleRatingBar;

/**
 * Binding for res/layout/layout_rating_stars.xml, which RatingFragmentBinding.ratingStub inflates
 * (LazyBindingFactory builds it under this name).
 */
public final class AdValueInfo implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView btnConfirm;

    /**
     * bind fetches this view from rating_bar with its type inferred from this field, so a view of
     * another class under that id gives a ClassCastException rather than the missing-view
     * exception.
     */
    @NonNull
    public final ScaleRatingBar ratingBar;

    public AdValueInfo(@NonNull ConstraintLayout rootView, @NonNull TextView btnConfirm,
            @NonNull ScaleRatingBar ratingBar) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.ratingBar = ratingBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdValueInfo inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdValueInfo inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so inflate returns the layout root; it is added to parent
        // afterwards only when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_rating_stars, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdValueInfo bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        missingId: {
            id = R.id.btn_confirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }
            id = R.id.rating_bar;
            ScaleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }
            // The next three lookups keep no reference. A layout lacking ll_rating_labels,
            // tv_rating_low or tv_title still fails to bind, even though the binding exposes none
            // of them.
            id = R.id.ll_rating_labels;
            if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_rating_low;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_title;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // Reached only after all five checks pass. The root must be a ConstraintLayout for
            // this cast.
            return new AdValueInfo((ConstraintLayout) rootView, btnConfirm, ratingBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
