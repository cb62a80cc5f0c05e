/*
 * Binds the views of the accessibility guide dialog layout to typed fields. inflate builds the
 * layout and hands the root to bind, which looks up each required id under the root in a fixed
 * order. On the first id not found, bind throws with that id's resource name. The constructor is
 * reached only when every id is present, so no field is null after bind returns.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/dialog_accessibility_guide.xml (AccessibilityGuideDialog builds it).
 */
public final class AccessibilityGuideBinding implements ViewBinding {
    /**
     * The layout's root, returned by getRoot; bind casts the view it is given to this type.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ViewPager2 vpGuide;

    @NonNull
    public final TextView dotLeft;

    @NonNull
    public final TextView dotRight;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final View lineView;

    @NonNull
    public final AppCompatImageView guideIcon;

    /**
     * Holds the view with id tv_guide_title, not tv_title; tv_title is only checked for presence
     * in bind.
     */
    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvAction;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final TextView tvLater;

    /**
     * Parameters come in a different order from the fields, and bind passes them in this order, so
     * a new view has to be added both to this list and to the call at the end of bind.
     */
    public AccessibilityGuideBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm,
            @NonNull AppCompatImageView guideIcon, @NonNull RecyclerView recycler, @NonNull TextView tvLater,
            @NonNull TextView dotLeft, @NonNull TextView dotRight, @NonNull TextView tvSubtitle,
            @NonNull TextView tvTitle, @NonNull TextView tvStatus, @NonNull TextView tvAction,
            @NonNull View lineView, @NonNull ViewPager2 vpGuide) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.guideIcon = guideIcon;
        this.recycler = recycler;
        this.tvLater = tvLater;
        this.dotLeft = dotLeft;
        this.dotRight = dotRight;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
        this.tvStatus = tvStatus;
        this.tvAction = tvAction;
        this.lineView = lineView;
        this.vpGuide = vpGuide;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccessibilityGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root takes no layout parameters from one and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccessibilityGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attach false and added by hand afterwards, so bind always gets the
        // layout's own root rather than the parent; attachToParent true with a null parent throws
        // a NullPointerException at addView.
        View root = inflater.inflate(R.layout.dialog_accessibility_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccessibilityGuideBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // A labelled block: each step stores the id before its lookup and breaks out on null, so
        // after the block id names the first missing view, while reaching the return skips the
        // throw.
        missingId: {
            // Checked for presence only and kept in no field; the same holds for ll_first,
            // ll_content and tv_chat_title.
            id = R.id.tv_title;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // Lookups run in this order, so when several views are missing the earliest one is
            // reported, e.g. vp_guide rather than tv_later.
            id = R.id.vp_guide;
            ViewPager2 vpGuide = ViewBindings.findChildViewById(rootView, id);
            if (vpGuide == null) {
                break missingId;
            }
            id = R.id.ll_first;
            if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_dot_left;
            TextView dotLeft = ViewBindings.findChildViewById(rootView, id);
            if (dotLeft == null) {
                break missingId;
            }
            id = R.id.tv_dot_right;
            TextView dotRight = ViewBindings.findChildViewById(rootView, id);
            if (dotRight == null) {
                break missingId;
            }
            id = R.id.rv_guide_features;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }
            id = R.id.v_line_bottom;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }
            id = R.id.ll_content;
            if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.iv_guide_icon;
            AppCompatImageView guideIcon = ViewBindings.findChildViewById(rootView, id);
            if (guideIcon == null) {
                break missingId;
            }
            id = R.id.tv_guide_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_guide_subtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }
            id = R.id.tv_guide_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }
            id = R.id.tv_guide_action;
            TextView tvAction = ViewBindings.findChildViewById(rootView, id);
            if (tvAction == null) {
                break missingId;
            }
            id = R.id.tv_chat_title;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.btn_confirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }
            id = R.id.tv_later;
            TextView tvLater = ViewBindings.findChildViewById(rootView, id);
            if (tvLater == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so a layout whose top view is of another type
            // fails here with a ClassCastException even when every id is found.
            return new AccessibilityGuideBinding((LinearLayout) rootView, btnConfirm, guideIcon, recycler, tvLater, dotLeft, dotRight, tvSubtitle, tvTitle, tvStatus, tvAction, lineView, vpGuide);
        }
        // getResourceName gives the full package:type/name form, so a missing tv_later is reported
        // as the resource package followed by :id/tv_later.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
