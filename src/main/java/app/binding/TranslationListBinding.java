/*
 * Gives typed access to the views of the translation list layout: a refreshable list, an
 * empty-state area, a stub, a custom screen view and a scroll-up button. inflate creates the
 * layout and passes its root to bind. bind looks the views up one by one and either builds the
 * binding or throws with the name of the first missing id. The constructor stores four of the
 * views in two fields each, so every such pair points at the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;
import com.easy.all.language.translate.ui.widget.TransScreenView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding for res/layout/fragment_translation_list.xml, a news page (TranslationListFragment builds it).
 * NewsFragmentCallbacks, NewsFragmentLazyFactory and NewsPageChangeCallback name it FragmentListBinding and
 * use refreshLayout, rvList, emptyStub and fabView, kept as second fields on the same views.
 */
public final class TranslationListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvRefresh;

    @NonNull
    public final TransScreenView transScreen;

    /**
     * A ViewStub is only a placeholder until it is inflated, and inflating it removes it from the
     * hierarchy. This field keeps pointing at the stub, not at the view the stub produces.
     */
    @NonNull
    public final ViewStub viewStub;

    @NonNull
    public final FloatingActionButton fabUp;

    /** The same view as {@link #swipeRefresh}, under the name some callers use. */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /** The same view as {@link #recyclerView}, under the name some callers use. */
    @NonNull
    public final RecyclerView rvList;

    /** The same view as {@link #viewStub}, under the name some callers use. */
    @NonNull
    public final ViewStub emptyStub;

    /** The same view as {@link #fabUp}, under the name some callers use. */
    @NonNull
    public final FloatingActionButton fabView;

    /**
     * Parameter order differs from field order, so positional callers must follow this signature.
     * Each alias field is set from the same argument as its primary field.
     */
    public TranslationListBinding(@NonNull ConstraintLayout rootView, @NonNull TransScreenView transScreen,
            @NonNull FloatingActionButton fabUp, @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvRefresh,
            @NonNull ViewStub viewStub) {
        this.rootView = rootView;
        this.transScreen = transScreen;
        this.fabUp = fabUp;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.tvRefresh = tvRefresh;
        this.viewStub = viewStub;
        this.refreshLayout = swipeRefresh;
        this.rvList = recyclerView;
        this.emptyStub = viewStub;
        this.fabView = fabUp;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TranslationListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToParent false returns the layout's own root, while a non-null parent
     * still provides layout params. The root is added to parent by hand only when attachToParent
     * is true.
     */
    @NonNull
    public static TranslationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_translation_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TranslationListBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // A break anywhere in this block skips the constructor call and falls through to the
        // throw. id is left at the lookup that failed.
        missingId: {
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // The empty-state container must be present, but no field keeps a reference to it.
            // Only its existence is checked.
            id = R.id.ll_empty;
            if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_refresh;
            TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
            if (tvRefresh == null) {
                break missingId;
            }
            id = R.id.trans_screen;
            TransScreenView transScreen = ViewBindings.findChildViewById(rootView, id);
            if (transScreen == null) {
                break missingId;
            }
            id = R.id.view_stub;
            ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
            if (viewStub == null) {
                break missingId;
            }
            id = R.id.fab_up;
            FloatingActionButton fabUp = ViewBindings.findChildViewById(rootView, id);
            if (fabUp == null) {
                break missingId;
            }
            // The cast requires a ConstraintLayout root. A different root type fails here with
            // ClassCastException rather than with the missing-view message.
            return new TranslationListBinding((ConstraintLayout) rootView, transScreen, fabUp, recyclerView, swipeRefresh, tvRefresh, viewStub);
        }
        // Example: if swipe_refresh is found but recycler_view is not, id still holds
        // R.id.recycler_view. The message then ends with its full package:id/recycler_view name,
        // and the later ids are never tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
