/*
 * Ties the three child views of a file row layout to fields. Each inflate overload inflates the
 * row unattached, adds the root to the parent itself if asked, then hands the root to bind. bind
 * looks up iv_icon, tv_name and v_tip in that order and builds the binding only when all three are
 * found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package app.databinding;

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
 * Binding for res/layout/item_file_trans_file.xml, a sample or recent file on the document translation
 * screen. app.floating.ItemHolder names it databinding.ItemSelectFileBinding.
 */
public final class ItemFileTransFileBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final View vTip;

    public ItemFileTransFileBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivIcon,
            @NonNull TextView tvName, @NonNull View vTip) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        this.vTip = vTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFileTransFileBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and no attach, so the row gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFileTransFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static ItemFileTransFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates unattached so that the row itself is returned rather than the parent;
        // the parent only supplies layout params, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.item_file_trans_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFileTransFileBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // A labeled block: each failed lookup breaks out with id still holding the view being
        // sought, which skips the return.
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
            id = R.id.v_tip;
            View vTip = ViewBindings.findChildViewById(rootView, id);
            if (vTip == null) {
                break missingId;
            }
            // Reached only when all three lookups succeeded; the cast requires the layout's root
            // to be a LinearLayout.
            return new ItemFileTransFileBinding((LinearLayout) rootView, ivIcon, tvName, vTip);
        }
        // Turns the id into its full resource name, e.g. package:id/v_tip when vTip is the first
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
