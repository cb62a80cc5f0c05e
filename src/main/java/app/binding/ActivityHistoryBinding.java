/*
 * Binds the views of activity_history into typed final fields, several of which carry names unlike
 * their ids. bind checks eleven ids in order, keeps ten of the views, and throws naming the first
 * id it cannot find. inflate creates the tree and delegates to bind. The constructor fills rvList
 * from the recyclerView argument instead of from a parameter of its own.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/activity_history.xml, the history and favourites screens, under the names
 * HistoryActivity, MarkActivity and their callbacks use (they name it ListPanelBinding, which inflates the
 * same layout).
 */
public final class ActivityHistoryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivBack;

    /**
     * Taken from id tv_title as an AppCompatTextView, so that layout element must be of that type
     * or the typed assignment in bind fails.
     */
    @NonNull
    public final AppCompatTextView captionText;

    /**
     * Bound to id tv_status, not to an id matching its name.
     */
    @NonNull
    public final TextView tvClearAll;

    /**
     * Held as a plain View from id v_divider, with no narrower type assumed.
     */
    @NonNull
    public final View dividerView;

    /**
     * Bound to id fl_ad_container.
     */
    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout llEmpty;

    /**
     * Bound to id iv_panel_icon.
     */
    @NonNull
    public final AppCompatImageView iconTwo;

    /**
     * Bound to id tv_panel_label.
     */
    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView btnGoTranslate;

    /** The same view as {@link #recyclerView}, under the name some callers use. */
    @NonNull
    public final RecyclerView rvList;

    /**
     * Takes ten child views plus the root; rvList has no parameter and is filled from
     * recyclerView.
     */
    public ActivityHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivBack,
            @NonNull AppCompatTextView captionText, @NonNull TextView tvClearAll, @NonNull View dividerView,
            @NonNull FrameLayout contentFrame, @NonNull RecyclerView recyclerView,
            @NonNull LinearLayout llEmpty, @NonNull AppCompatImageView iconTwo, @NonNull TextView labelTwo,
            @NonNull TextView btnGoTranslate) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.captionText = captionText;
        this.tvClearAll = tvClearAll;
        this.dividerView = dividerView;
        this.contentFrame = contentFrame;
        this.recyclerView = recyclerView;
        this.llEmpty = llEmpty;
        this.iconTwo = iconTwo;
        this.labelTwo = labelTwo;
        this.btnGoTranslate = btnGoTranslate;
        // Both fields are final, so rvList and recyclerView keep pointing at one object for the
        // life of the binding.
        this.rvList = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params here; attaching is done by hand afterwards,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHistoryBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // Each id is set before its lookup, so a break reports the first missing view; if ll_empty
        // is absent, the seven lookups before it succeed and the message names ll_empty.
        missingId: {
            id = R.id.cl_title_bar;
            // Presence check only: cl_title_bar must exist but gets no field.
            if (ViewBindings.<ConstraintLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.tv_title;
            AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }
            id = R.id.tv_status;
            TextView tvClearAll = ViewBindings.findChildViewById(rootView, id);
            if (tvClearAll == null) {
                break missingId;
            }
            id = R.id.v_divider;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }
            id = R.id.fl_ad_container;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.ll_empty;
            LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }
            id = R.id.iv_panel_icon;
            AppCompatImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
            if (iconTwo == null) {
                break missingId;
            }
            id = R.id.tv_panel_label;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }
            id = R.id.btnGoTranslate;
            TextView btnGoTranslate = ViewBindings.findChildViewById(rootView, id);
            if (btnGoTranslate == null) {
                break missingId;
            }
            // Reached only when all eleven lookups succeed; the root must be a ConstraintLayout
            // for the cast.
            return new ActivityHistoryBinding((ConstraintLayout) rootView, ivBack, captionText, tvClearAll, dividerView, contentFrame, recyclerView, llEmpty, iconTwo, labelTwo, btnGoTranslate);
        }
        // Resolves the failing id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
