/*
 * Holds typed references to the views of the today-history detail layout, so callers do not look
 * them up by id. inflate creates the layout and passes the new root to bind; callers can also hand
 * an already inflated root straight to bind. bind finds every required view in a fixed order. It
 * then returns a filled binding, or throws an exception naming the first id it could not find. The
 * two included sub-layouts, the toolbar and the text block, are wrapped in their own bindings
 * while bind runs.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding for res/layout/activity_today_history_detail.xml (TodayHistoryDetailActivity).
 */
public final class TodayHistoryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivBack;

    /**
     * Wraps the included view found under R.id.toolbar. It is built by LayoutToolbarBinding.bind
     * during bind and is not looked up again later.
     */
    @NonNull
    public final LayoutToolbarBinding toolbar;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final FloatingActionButton fabUp;

    /**
     * Typed only as View, so any subtype-specific method needs a cast.
     */
    @NonNull
    public final View floatingView;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final LayoutTextBinding layoutText;

    /**
     * Every argument comes from bind, which calls this only after each lookup has succeeded. The
     * constructor itself checks nothing.
     */
    public TodayHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivBack,
            @NonNull LayoutToolbarBinding toolbar, @NonNull TextView tvMore,
            @NonNull RecyclerView recyclerView, @NonNull FloatingActionButton fabUp,
            @NonNull View floatingView, @NonNull TextView tvDate, @NonNull LayoutTextBinding layoutText) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.toolbar = toolbar;
        this.tvMore = tvMore;
        this.recyclerView = recyclerView;
        this.fabUp = fabUp;
        this.floatingView = floatingView;
        this.tvDate = tvDate;
        this.layoutText = layoutText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TodayHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent false, so the call returns the inflated root rather than the
     * parent, while a non-null parent still supplies matching layout params. The root is then
     * added to parent by hand only when the caller asks for it.
     */
    @NonNull
    public static TodayHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_today_history_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TodayHistoryBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // Each break out of this labeled block skips the return and lands on the throw below. At
        // that point id still holds the lookup that failed.
        missingId: {
            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // Built as soon as its view is found, before the remaining lookups run.
            LayoutToolbarBinding toolbar = LayoutToolbarBinding.bind(toolbarView);
            id = R.id.tv_more;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.fab_up;
            FloatingActionButton fabUp = ViewBindings.findChildViewById(rootView, id);
            if (fabUp == null) {
                break missingId;
            }
            id = R.id.floating_view;
            View floatingView = ViewBindings.findChildViewById(rootView, id);
            if (floatingView == null) {
                break missingId;
            }
            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }
            id = R.id.layout_text;
            View layoutTextView = ViewBindings.findChildViewById(rootView, id);
            if (layoutTextView == null) {
                break missingId;
            }
            LayoutTextBinding layoutText = LayoutTextBinding.bind(layoutTextView);
            // The cast assumes the layout root is a ConstraintLayout. Any other root type makes
            // this line throw ClassCastException instead of the missing-view error.
            return new TodayHistoryBinding((ConstraintLayout) rootView, ivBack, toolbar, tvMore, recyclerView, fabUp, floatingView,
                    tvDate, layoutText);
        }
        // getResourceName turns the int id into its full package:type/entry name. For example,
        // when tv_date is the first absent view, the message is the fixed prefix followed by the
        // package name and id/tv_date.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
