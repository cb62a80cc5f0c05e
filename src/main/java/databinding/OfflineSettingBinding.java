/*
 * Binds the views of the offline setting layout to typed fields. Both inflate overloads inflate
 * the layout without attaching it, add it to the parent themselves when asked, and pass the root
 * to bind. bind looks up each required child by id in a fixed order, leaves the labeled block at
 * the first one not found, and throws a NullPointerException naming that id. When all are found it
 * calls the constructor, whose argument order differs from the field order.
 */
package databinding;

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
 * Binding for res/layout/activity_offline_setting.xml (OfflineSettingActivity builds it; the root fills
 * two of its slots).
 */
public final class OfflineSettingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * The same LinearLayout object as rootView; bind passes the root for both.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final AppCompatImageView ivBack;

    /**
     * Holds the view with id tv_status.
     */
    @NonNull
    public final AppCompatTextView contentLayout;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout emptyView;

    /**
     * Holds the view with id v_divider, looked up as a plain View.
     */
    @NonNull
    public final View bannerContainer;

    /**
     * Holds the view with id fl_ad_container.
     */
    @NonNull
    public final FrameLayout bannerLayout;

    /**
     * Arguments follow this order, not the field order; bind passes rootView first and again as
     * the sixth argument.
     */
    public OfflineSettingBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bannerLayout,
            @NonNull FrameLayout frameLayout, @NonNull AppCompatImageView ivBack,
            @NonNull LinearLayout emptyView, @NonNull LinearLayout rootLayout,
            @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView contentLayout,
            @NonNull View bannerContainer) {
        this.rootView = rootView;
        this.bannerLayout = bannerLayout;
        this.frameLayout = frameLayout;
        this.ivBack = ivBack;
        this.emptyView = emptyView;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.bannerContainer = bannerContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OfflineSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OfflineSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater build layout params from it, while false keeps it from
        // attaching, so the view is attached once below and only when asked.
        View root = inflater.inflate(R.layout.activity_offline_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OfflineSettingBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // Each break leaves this block with id still set to the view just looked up, so the code
        // after it can name the first missing view.
        missingId: {
            // The title bar and tv_title only have to exist; their views are not kept in fields.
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
            id = R.id.tv_status;
            AppCompatTextView contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.fl_offline_content;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.ll_empty;
            LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.v_divider;
            View bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }
            id = R.id.fl_ad_container;
            FrameLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
            if (bannerLayout == null) {
                break missingId;
            }
            // Reaching here means all nine lookups succeeded; the casts throw ClassCastException
            // if the root is not a LinearLayout.
            return new OfflineSettingBinding((LinearLayout) rootView, bannerLayout, frameLayout, ivBack, emptyView, (LinearLayout) rootView, recyclerView, contentLayout, bannerContainer);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
