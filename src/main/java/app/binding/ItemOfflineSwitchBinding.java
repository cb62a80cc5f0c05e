package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/item_offline_switch.xml, the offline-translation switch row of the language lists
 * (the adapters build it with SwitchRowBinding.inflate and use these names).
 */
public final class ItemOfflineSwitchBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /** The root view, under the name some callers use. */
    @NonNull
    public final LinearLayout rootGroup;

    @NonNull
    public final LinearLayout firstView;

    @NonNull
    public final SwitchCompat secondView;

    /** The same view as {@link #firstView}, under the name some callers use. */
    @NonNull
    public final LinearLayout llOffline;

    /** The same view as {@link #secondView}, under the name some callers use. */
    @NonNull
    public final SwitchCompat switchCompat;

    /** The same view as {@link #secondView}, under the name some callers use. */
    @NonNull
    public final SwitchCompat switchOffline;

    public ItemOfflineSwitchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout firstView,
            @NonNull SwitchCompat secondView) {
        this.rootView = rootView;
        this.rootGroup = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.llOffline = firstView;
        this.switchCompat = secondView;
        this.switchOffline = secondView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOfflineSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOfflineSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_offline_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOfflineSwitchBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        missingId: {
            id = R.id.ll_panel_two;
            LinearLayout firstView = ViewBindings.findChildViewById(rootView, id);
            if (firstView == null) {
                break missingId;
            }
            id = R.id.switch_offline;
            SwitchCompat secondView = ViewBindings.findChildViewById(rootView, id);
            if (secondView == null) {
                break missingId;
            }
            return new ItemOfflineSwitchBinding((LinearLayout) rootView, firstView, secondView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
