/*
 * Wraps one row of the item_history layout. inflate builds the view tree, and bind checks that
 * five child views exist and keeps typed references to them plus the FrameLayout root. The lookups
 * run in a fixed order: sliding layout, content container, source text, result text, star. The
 * first id not found is turned into its resource name for the exception message. The star view is
 * stored twice, as ivStar and image, so both names point at one object and a change made through
 * either shows in the other.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;
import com.easy.all.language.translate.widget.SlidingLayout;

/**
 * Binding for res/layout/item_history.xml, a row of the translation history and favourites lists
 * (app.history.ui adapters). LambdaDispatcher calls the star icon image.
 */
public final class HistoryItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * A custom widget type. bind's generic lookup casts the found view to SlidingLayout on
     * assignment, so a different class under sliding_layout fails with ClassCastException rather
     * than the missing-view exception.
     */
    @NonNull
    public final SlidingLayout slidingLayout;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final TextView tvSourceText;

    @NonNull
    public final TextView tvResultText;

    @NonNull
    public final AppCompatImageView ivStar;

    /** The same view as {@link #ivStar}, under the name some callers use. */
    @NonNull
    public final AppCompatImageView image;

    public HistoryItemBinding(@NonNull FrameLayout rootView, @NonNull SlidingLayout slidingLayout,
            @NonNull ConstraintLayout clContent, @NonNull TextView tvSourceText,
            @NonNull TextView tvResultText, @NonNull AppCompatImageView ivStar) {
        this.rootView = rootView;
        this.slidingLayout = slidingLayout;
        this.clContent = clContent;
        this.tvSourceText = tvSourceText;
        this.tvResultText = tvResultText;
        this.ivStar = ivStar;
        this.image = ivStar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching keeps the parent's layout params on the row.
        // Attaching, when asked for, is done by hand on the next line and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HistoryItemBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        missingId: {
            id = R.id.sliding_layout;
            SlidingLayout slidingLayout = ViewBindings.findChildViewById(rootView, id);
            if (slidingLayout == null) {
                break missingId;
            }
            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }
            id = R.id.tv_source_text;
            TextView tvSourceText = ViewBindings.findChildViewById(rootView, id);
            if (tvSourceText == null) {
                break missingId;
            }
            id = R.id.tv_result_text;
            TextView tvResultText = ViewBindings.findChildViewById(rootView, id);
            if (tvResultText == null) {
                break missingId;
            }
            id = R.id.iv_star;
            AppCompatImageView ivStar = ViewBindings.findChildViewById(rootView, id);
            if (ivStar == null) {
                break missingId;
            }
            // Arguments follow the lookup order. tvSourceText and tvResultText are both TextView,
            // so swapping them would compile and bind each field to the other's view.
            return new HistoryItemBinding((FrameLayout) rootView, slidingLayout, clContent, tvSourceText, tvResultText, ivStar);
        }
        // Example: if cl_content is absent, id still holds R.id.cl_content from the step that
        // broke out, so the message names that entry and the later lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
