/*
 * Binds the uninstall screen layout to typed fields. The layout has a title bar, two content
 * panels with seven reason checkboxes, a button row and a frame layout. inflate creates the layout
 * and hands its root to bind. bind checks each required view in layout order and builds the
 * binding only when all of them are present; the first missing one stops the search with an
 * exception naming it. Many views are only checked for presence, so callers reach just the nine
 * fields the constructor stores.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/activity_uninstall.xml (UninstallActivity builds it).
 */
public final class UninstallBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivBack;

    /**
     * The first content panel. clContent1 below is a separate panel found under its own id, not an
     * alias of this one.
     */
    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ConstraintLayout clContent1;

    @NonNull
    public final Button btnTry;

    @NonNull
    public final Button btnUninstall1;

    @NonNull
    public final TextView tvCancel1;

    @NonNull
    public final TextView tvUninstall;

    @NonNull
    public final FrameLayout flAd;

    /**
     * The parameters after rootView are ordered alphabetically by name, not in field order or
     * lookup order, so positional callers must follow this signature exactly.
     */
    public UninstallBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnTry,
            @NonNull Button btnUninstall1, @NonNull ConstraintLayout clContent,
            @NonNull ConstraintLayout clContent1, @NonNull FrameLayout flAd,
            @NonNull AppCompatImageView ivBack, @NonNull TextView tvCancel1, @NonNull TextView tvUninstall) {
        this.rootView = rootView;
        this.btnTry = btnTry;
        this.btnUninstall1 = btnUninstall1;
        this.clContent = clContent;
        this.clContent1 = clContent1;
        this.flAd = flAd;
        this.ivBack = ivBack;
        this.tvCancel1 = tvCancel1;
        this.tvUninstall = tvUninstall;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UninstallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent false makes the inflater return the layout's own root while a non-null parent
     * still supplies layout params. The manual addView attaches the root only when the caller
     * asks.
     */
    @NonNull
    public static UninstallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_uninstall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UninstallBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // Any break leaves this block before the return and reaches the throw. id keeps the value
        // of the lookup that failed.
        missingId: {
            // The title bar, title text, icon, tip text, reason list, every checkbox and the
            // button row are only tested for presence. The binding keeps none of them.
            id = R.id.cl_title_bar;
            if (ViewBindings.<ConstraintLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.tv_title;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }
            id = R.id.iv_icon;
            if (ViewBindings.<AppCompatImageView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_uninstall_tip;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.ll_reasons;
            if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // The seven reason checkboxes are checked one at a time in numeric order. If several
            // are missing, the error names the lowest-numbered one.
            id = R.id.cb_reason_1;
            if (ViewBindings.<CheckBox>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.cb_reason_2;
            if (ViewBindings.<CheckBox>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.cb_reason_3;
            if (ViewBindings.<CheckBox>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.cb_reason_4;
            if (ViewBindings.<CheckBox>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.cb_reason_5;
            if (ViewBindings.<CheckBox>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.cb_reason_6;
            if (ViewBindings.<CheckBox>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.cb_reason_7;
            if (ViewBindings.<CheckBox>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.cl_content_1;
            ConstraintLayout clContent1 = ViewBindings.findChildViewById(rootView, id);
            if (clContent1 == null) {
                break missingId;
            }
            id = R.id.ll_buttons;
            if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.btn_try;
            Button btnTry = ViewBindings.findChildViewById(rootView, id);
            if (btnTry == null) {
                break missingId;
            }
            id = R.id.btn_uninstall_1;
            Button btnUninstall1 = ViewBindings.findChildViewById(rootView, id);
            if (btnUninstall1 == null) {
                break missingId;
            }
            id = R.id.tv_cancel_1;
            TextView tvCancel1 = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel1 == null) {
                break missingId;
            }
            id = R.id.tv_uninstall;
            TextView tvUninstall = ViewBindings.findChildViewById(rootView, id);
            if (tvUninstall == null) {
                break missingId;
            }
            id = R.id.fl_ad;
            FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
            if (flAd == null) {
                break missingId;
            }
            // The cast requires a ConstraintLayout root. Another root type throws
            // ClassCastException here even when every child was found.
            return new UninstallBinding((ConstraintLayout) rootView, btnTry, btnUninstall1, clContent, clContent1, flAd, ivBack, tvCancel1, tvUninstall);
        }
        // Example: if btn_try is absent, the search stops there even when later views such as
        // fl_ad are also absent. The message then names only id/btn_try, in its full
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
