/*
 * Binds the views of the today-history list layout to typed fields. inflate inflates the layout
 * without attaching it, adds it to the parent itself when asked, and hands the root to bind, which
 * finds each required child by id in a fixed order. The first id not found ends the labeled block
 * and is named in a NullPointerException; otherwise the constructor receives the views, root
 * first.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;
import com.easy.all.language.translate.ui.widget.TransScreenView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding for res/layout/activity_today_history_list.xml (TodayHistoryListActivity builds it under this
 * name). HistoryScrollListener names it ActivityTodayHistoryBinding.
 */
public final class PopupActivityRef implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Holds the view with id trans_screen.
     */
    @NonNull
    public final TransScreenView screenView;

    @NonNull
    public final FloatingActionButton fabUp;

    /**
     * Argument order differs from the field order; callers must match this parameter list.
     */
    public PopupActivityRef(@NonNull ConstraintLayout rootView, @NonNull TransScreenView screenView,
            @NonNull FloatingActionButton fabUp, @NonNull AppCompatImageView ivBack,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.screenView = screenView;
        this.fabUp = fabUp;
        this.ivBack = ivBack;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupActivityRef inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupActivityRef inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params, while false leaves attaching to the explicit addView
        // below.
        View root = inflater.inflate(R.layout.activity_today_history_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupActivityRef bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // A break keeps id set to the view that was not found, which the code after the block
        // reports.
        missingId: {
            // cl_title_bar and tv_title must exist but are not stored in fields.
            id = R.id.cl_title_bar;
            if (ViewBindings.<ConstraintLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.tv_title;
            if (ViewBindings.<AppCompatTextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.trans_screen;
            TransScreenView screenView = ViewBindings.findChildViewById(rootView, id);
            if (screenView == null) {
                break missingId;
            }
            id = R.id.fab_up;
            FloatingActionButton fabUp = ViewBindings.findChildViewById(rootView, id);
            if (fabUp == null) {
                break missingId;
            }
            // All six lookups found a view; casting the root throws ClassCastException if it is
            // not a ConstraintLayout.
            return new PopupActivityRef((ConstraintLayout) rootView, screenView, fabUp, ivBack, recyclerView);
        }
        // The numeric id is turned into its resource name so the message shows which view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
