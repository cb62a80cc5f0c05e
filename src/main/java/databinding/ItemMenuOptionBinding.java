/*
 * Binds one option row of a popup menu. inflate builds the row from its layout and bind looks up
 * the icon, name, badge and selection mark under the LinearLayout root. All four views are
 * required and kept. The first one missing makes bind throw with its id, so a returned binding has
 * no null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/item_menu_option.xml, an option of a popup menu (ItemHolder kind 1).
 */
public final class ItemMenuOptionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final View vBadge;

    @NonNull
    public final AppCompatImageView ivSelected;

    /**
     * The parameters follow the field order, and bind passes the views in that same order.
     */
    public ItemMenuOptionBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivIcon,
            @NonNull TextView tvName, @NonNull View vBadge, @NonNull AppCompatImageView ivSelected) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        this.vBadge = vBadge;
        this.ivSelected = ivSelected;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMenuOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMenuOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent provides the row's layout params while the inflated row itself stays the
        // returned root. That matters for list rows that a RecyclerView attaches on its own.
        View root = inflater.inflate(R.layout.item_menu_option, parent, false);
        if (attachToParent) {
            // This runs only when attachToParent is true, which requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMenuOptionBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // Each lookup records its id first, so a break leaves the missing view's id for the
        // message. Success exits only through the return.
        missingId: {
            id = R.id.iv_icon;
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            // vBadge is typed as a plain View, so any view type with id v_badge is accepted.
            id = R.id.v_badge;
            View vBadge = ViewBindings.findChildViewById(rootView, id);
            if (vBadge == null) {
                break missingId;
            }
            id = R.id.iv_selected;
            AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }
            // The cast requires the row's root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new ItemMenuOptionBinding((LinearLayout) rootView, ivIcon, tvName, vBadge, ivSelected);
        }
        // With iv_selected missing, the message names "<package>:id/iv_selected" after the first
        // three lookups have passed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
