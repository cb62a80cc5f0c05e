/*
 * Binds the hard-mode dialog layout, giving callers its close image and a SwitchCompat. Inflation
 * goes through inflate to bind, which looks up iv_close and then switch_hard_mode. The first
 * absent view aborts binding with a NullPointerException naming it; otherwise the LinearLayout
 * root and both views are stored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/dialog_hard_mode.xml.
 */
public final class DialogHardModeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final SwitchCompat switchHardMode;

    public DialogHardModeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivClose,
            @NonNull SwitchCompat switchHardMode) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.switchHardMode = switchHardMode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogHardModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogHardModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Only the inflated root is returned to bind, since attachToRoot is false; a caller
        // passing attachToParent true must also pass a non-null parent.
        View root = inflater.inflate(R.layout.dialog_hard_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogHardModeBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // Both ids must be present. With iv_close present but switch_hard_mode absent, id holds
        // R.id.switch_hard_mode when the block is left, and that name goes into the message.
        missingId: {
            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.switch_hard_mode;
            SwitchCompat switchHardMode = ViewBindings.findChildViewById(rootView, id);
            if (switchHardMode == null) {
                break missingId;
            }
            // The root cast requires a LinearLayout at the top of the layout.
            return new DialogHardModeBinding((LinearLayout) rootView, ivClose, switchHardMode);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
