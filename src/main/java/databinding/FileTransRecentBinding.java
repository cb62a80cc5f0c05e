/*
 * Binds the recent file translations screen. bind checks seven ids under the root, keeps five of
 * the views, and wraps them with the ConstraintLayout root. inflate creates the tree and hands it
 * to bind. The title bar and title text are required but not kept, and the ad area is held as a
 * plain View next to a FrameLayout banner container. The first missing id ends binding with an
 * exception.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/activity_file_trans_recent.xml (FileTransRecentActivity). FileTransRecentLambda
 * names it app.databinding.ActivityFileTransRecentBinding.
 */
public final class FileTransRecentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivSort;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View adView;

    @NonNull
    public final FrameLayout bannerContainer;

    /**
     * Unlike some bindings, the parameters here follow the field order. The call at the end of
     * bind passes the views in that same order.
     */
    public FileTransRecentBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivBack,
            @NonNull AppCompatImageView ivSort, @NonNull RecyclerView recyclerView, @NonNull View adView,
            @NonNull FrameLayout bannerContainer) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivSort = ivSort;
        this.recyclerView = recyclerView;
        this.adView = adView;
        this.bannerContainer = bannerContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FileTransRecentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FileTransRecentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params, but attaching is left to the step below. This way the
        // view handed to bind is always the layout's root.
        View root = inflater.inflate(R.layout.activity_file_trans_recent, parent, false);
        if (attachToParent) {
            // This runs only when attachToParent is true, which requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FileTransRecentBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // Each id is recorded before its search, so a break carries the missing view's id down to
        // the throw. Normal exit is only through the return.
        missingId: {
            // The title bar and tv_title are checked but not stored. Removing either from the
            // layout makes bind throw, although no field refers to them.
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
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.iv_sort;
            AppCompatImageView ivSort = ViewBindings.findChildViewById(rootView, id);
            if (ivSort == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // ad_view is taken as a plain View, so any view type with that id passes.
            // bannerContainer, by contrast, throws ClassCastException unless its view is a
            // FrameLayout.
            id = R.id.ad_view;
            View adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }
            id = R.id.banner_container;
            FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }
            // The cast requires a ConstraintLayout root; any other root type throws
            // ClassCastException.
            return new FileTransRecentBinding((ConstraintLayout) rootView, ivBack, ivSort, recyclerView, adView, bannerContainer);
        }
        // If recycler_view were missing, the message would end with "<package>:id/recycler_view".
        // That happens after the three title-bar checks have passed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
