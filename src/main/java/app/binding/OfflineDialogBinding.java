/*
 * Holds the views of the offline dialog: a close icon, a loading image, two texts, a row container
 * and a switch. An instance comes either from inflate, which creates the tree first, or from bind
 * on an existing root. Both paths end in the same lookup chain, which throws with the first absent
 * id. Every reference is final and stays tied to the view tree it was found in.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/dialog_offline.xml.
 */
public final class OfflineDialogBinding implements ViewBinding {
    /**
     * Must be a LinearLayout, because bind casts the passed root to that type.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivLoading;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTry;

    @NonNull
    public final LinearLayout llOffline;

    /**
     * The lookup's generic result is cast when it is assigned. A view of another class found under
     * sw_offline therefore throws ClassCastException rather than being reported as missing.
     */
    @NonNull
    public final SwitchCompat swOffline;

    /**
     * Stores the given views unchanged; bind calls this with its arguments in lookup order.
     */
    public OfflineDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatImageView ivLoading, @NonNull TextView tvStatus, @NonNull TextView tvTry,
            @NonNull LinearLayout llOffline, @NonNull SwitchCompat swOffline) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivLoading = ivLoading;
        this.tvStatus = tvStatus;
        this.tvTry = tvTry;
        this.llOffline = llOffline;
        this.swOffline = swOffline;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OfflineDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OfflineDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that inflate returns the dialog root itself, which bind needs.
        View root = inflater.inflate(R.layout.dialog_offline, parent, false);
        // A true value requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OfflineDialogBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // The lookups run in declaration order and stop at the first null. For example, if
        // iv_loading and sw_offline are both absent, iv_loading is reported because it is checked
        // second.
        missingId: {
            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.iv_loading;
            AppCompatImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }
            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }
            id = R.id.tv_try;
            TextView tvTry = ViewBindings.findChildViewById(rootView, id);
            if (tvTry == null) {
                break missingId;
            }
            id = R.id.ll_offline;
            LinearLayout llOffline = ViewBindings.findChildViewById(rootView, id);
            if (llOffline == null) {
                break missingId;
            }
            id = R.id.sw_offline;
            SwitchCompat swOffline = ViewBindings.findChildViewById(rootView, id);
            if (swOffline == null) {
                break missingId;
            }
            return new OfflineDialogBinding((LinearLayout) rootView, ivClose, ivLoading, tvStatus, tvTry, llOffline, swOffline);
        }
        // id is the id from the lookup that failed; its resource name becomes part of the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
