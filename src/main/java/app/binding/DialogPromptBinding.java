/*
 * Binds the prompt dialog layout, exposing its close and icon images, two text views and a submit
 * label, with the root stored twice under rootView and clDialog. inflate passes the inflated root
 * to bind, which checks six ids in order, including v_line_bottom, which it verifies but does not
 * store. It builds the binding only when every id is found; otherwise it throws naming the first
 * missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/dialog_prompt.xml (PromptDialog, which names it ItemHeaderBinding; that class
 * inflates the same layout).
 */
public final class DialogPromptBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /** The root view, under the name some callers use. */
    @NonNull
    public final ConstraintLayout clDialog;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView iconTwo;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView btnSubmit;

    public DialogPromptBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatImageView iconTwo, @NonNull TextView labelTwo, @NonNull TextView labelOne,
            @NonNull TextView btnSubmit) {
        this.rootView = rootView;
        // clDialog is not looked up separately; it is the same object as rootView, so changes made
        // through either field affect the one view.
        this.clDialog = rootView;
        this.ivClose = ivClose;
        this.iconTwo = iconTwo;
        this.labelTwo = labelTwo;
        this.labelOne = labelOne;
        this.btnSubmit = btnSubmit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPromptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if any, only supplies layout params here; attaching is a separate addView
        // step.
        View root = inflater.inflate(R.layout.dialog_prompt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPromptBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        missingId: {
            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            // The field names do not follow the ids: iconTwo comes from iv_icon, labelTwo from
            // tv_title and labelOne from tv_message, so edits to the layout ids must be matched
            // here.
            id = R.id.iv_icon;
            AppCompatImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
            if (iconTwo == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }
            id = R.id.tv_message;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }
            // v_line_bottom must exist even though no field keeps it; removing it from the layout
            // makes every bind fail with its name in the message.
            id = R.id.v_line_bottom;
            if (ViewBindings.<View>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.btn_submit;
            TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }
            // Constructor argument order is root, close, icon, title, message, submit; the root
            // cast requires a ConstraintLayout.
            return new DialogPromptBinding((ConstraintLayout) rootView, ivClose, iconTwo, labelTwo, labelOne, btnSubmit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
