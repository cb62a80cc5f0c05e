/*
 * Holds typed references to the views of the dialog_chat_bot_confirm layout. The inflate overloads
 * inflate that layout and pass its root to bind. bind looks up each required child by id in a
 * fixed order, then either builds the binding from the views it found or throws a
 * NullPointerException naming the first id that is absent. After that, getRoot returns the
 * inflated root and the public fields reach the close icon, content layout, container and confirm
 * button.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/dialog_chat_bot_confirm.xml (ChatBotConfirmDialog builds it; that dialog names
 * the class ConfirmDialogBinding, which is the settings dialog's layout).
 */
public final class ChatBotConfirmDialogBinding implements ViewBinding {
    /**
     * bind casts the view it receives to FrameLayout, so the layout's root must be a FrameLayout.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final View main;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView btnConfirm;

    /**
     * Only stores the views it is given and does no lookups or checks, so a direct caller must
     * pass views from one inflated layout.
     */
    public ChatBotConfirmDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView btnConfirm,
            @NonNull FrameLayout container, @NonNull AppCompatImageView ivClose,
            @NonNull ConstraintLayout contentLayout, @NonNull View main) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.container = container;
        this.ivClose = ivClose;
        this.contentLayout = contentLayout;
        this.main = main;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatBotConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatBotConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is always inflated with attachToRoot false and added afterwards. Without
        // attachToParent, parent only supplies layout params. With attachToParent true, parent
        // must be non-null.
        View root = inflater.inflate(R.layout.dialog_chat_bot_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatBotConfirmDialogBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // Each step sets id before its lookup, so a break leaves id holding the first view that
        // was not found. When several views are absent, the order of these checks decides which
        // one is reported.
        missingId: {
            id = R.id.v_dialog_main;
            View main = ViewBindings.findChildViewById(rootView, id);
            if (main == null) {
                break missingId;
            }
            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.cl_dialog_content;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            // iv_dialog_icon, tv_tips and tv_title must be present but are not kept in fields, so
            // a layout without them fails here.
            id = R.id.iv_dialog_icon;
            if (ViewBindings.<AppCompatImageView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_tips;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_title;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.fl_dialog_container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.btn_confirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }
            // Reached only when all eight lookups found a view.
            return new ChatBotConfirmDialogBinding((FrameLayout) rootView, btnConfirm, container, ivClose, contentLayout, main);
        }
        // getResourceName turns the int id into its package:id/entry form, which keeps the message
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
