/*
 * Binds the dialog_install_prompt layout. inflate creates the tree, and bind checks for four child
 * views, keeping three of them plus the RelativeLayout root. ll_install is only tested for
 * presence and never stored, so the layout must still contain it or bind throws, though no field
 * exposes it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/dialog_install_prompt.xml.
 */
public final class InstallPromptBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView btnInstall;

    /**
     * btnInstall comes before tvDescription here but after it in bind. Both are TextView, so
     * reordering the arguments compiles and swaps them.
     */
    public InstallPromptBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
            @NonNull TextView btnInstall, @NonNull TextView tvDescription) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnInstall = btnInstall;
        this.tvDescription = tvDescription;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InstallPromptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InstallPromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent, if given, only shapes the root's layout params here. Attaching happens on the
        // next line and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_install_prompt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InstallPromptBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        missingId: {
            id = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }
            id = R.id.ll_install;
            // The result is only compared with null and then dropped, so this step adds a
            // requirement on the layout without adding a field.
            if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_description;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }
            id = R.id.btn_install;
            TextView btnInstall = ViewBindings.findChildViewById(rootView, id);
            if (btnInstall == null) {
                break missingId;
            }
            return new InstallPromptBinding((RelativeLayout) rootView, btnClose, btnInstall, tvDescription);
        }
        // If btn_close is missing, id is still R.id.btn_close, so the message names it and the
        // later lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
