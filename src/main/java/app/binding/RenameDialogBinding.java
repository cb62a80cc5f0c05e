/*
 * Holds typed references to the views of the rename dialog layout, so callers reach them without
 * their own lookups. Either inflate overload creates the view tree and hands it to bind. bind
 * finds each required child by id in a fixed order, then builds the binding from the six children
 * and the cast root, or throws naming the first absent id. Callers that already hold an inflated
 * tree call bind directly, and getRoot returns the same root that was passed in.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/dialog_rename.xml (RenameDialog).
 */
public final class RenameDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout flBg;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final AppCompatEditText etName;

    @NonNull
    public final AppCompatImageView ivClear;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnConfirm;

    /**
     * Takes views already found by bind, and bind's argument order must match these parameters.
     * The compiler can't catch a swap of the two TextView buttons, so swapped arguments would wire
     * cancel and confirm the other way round.
     */
    public RenameDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flBg,
            @NonNull LinearLayout llContent, @NonNull AppCompatEditText etName,
            @NonNull AppCompatImageView ivClear, @NonNull TextView btnCancel, @NonNull TextView btnConfirm) {
        this.rootView = rootView;
        this.flBg = flBg;
        this.llContent = llContent;
        this.etName = etName;
        this.ivClear = ivClear;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RenameDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RenameDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching even when attachToParent is true, so the parent only supplies
        // layout parameters. Attaching happens on the next step, where a null parent with
        // attachToParent true fails on addView.
        View root = inflater.inflate(R.layout.dialog_rename, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RenameDialogBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // Each step stores the id before its lookup, so a break leaves id holding the first view
        // not found for the code after the block to name.
        missingId: {
            id = R.id.fl_bg;
            FrameLayout flBg = ViewBindings.findChildViewById(rootView, id);
            if (flBg == null) {
                break missingId;
            }
            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }
            id = R.id.et_name;
            AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }
            id = R.id.iv_clear;
            AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }
            id = R.id.btn_cancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }
            id = R.id.btn_confirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a FrameLayout; any other root type throws
            // ClassCastException here.
            return new RenameDialogBinding((FrameLayout) rootView, flBg, llContent, etName, ivClear, btnCancel, btnConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
