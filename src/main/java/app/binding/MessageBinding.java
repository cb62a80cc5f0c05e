/*
 * Binds a dialog layout with a title, a message and two buttons. inflate builds the views, and
 * bind finds tvTitle, tvMsg, btnCancel and btnConfirm in that order below the RelativeLayout root.
 * It throws with the resource name of the first missing id. The constructor takes its arguments in
 * a different order from both the fields and the lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/dialog_display_message.xml.
 */
public final class MessageBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvMsg;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnConfirm;

    /**
     * The parameter order is cancel, confirm, message, title. tvMsg and tvTitle are both
     * TextViews, and the two buttons share a type too. So swapping either pair still compiles but
     * binds the wrong views.
     */
    public MessageBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
            @NonNull Button btnConfirm, @NonNull TextView tvMsg, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.tvMsg = tvMsg;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params here; a true attachToParent needs it non-null
        // for addView.
        View root = inflater.inflate(R.layout.dialog_display_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        missingId: {
            // These ids are written in camelCase, so a missing title is reported under the id name
            // tvTitle.
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tvMsg;
            TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
                break missingId;
            }
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }
            id = R.id.btnConfirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }
            // The arguments are reordered to fit the constructor, not the lookup order. The cast
            // needs a RelativeLayout root.
            return new MessageBinding((RelativeLayout) rootView, btnCancel, btnConfirm, tvMsg, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
