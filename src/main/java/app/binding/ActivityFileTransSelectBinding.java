/*
 * Gives typed access to the views of the activity_file_trans_select layout. bind checks thirteen
 * ids in order but keeps eleven views: cl_title_bar and tv_title must exist yet get no field.
 * inflate builds the layout and calls bind. bind either returns a complete binding or throws with
 * the resource name of the first id it cannot find.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/activity_file_trans_select.xml, the document translation screen, under the names
 * FileTransSelectActivity uses (it names it ListScreenBinding).
 */
public final class ActivityFileTransSelectBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final FrameLayout flLangSrc;

    /**
     * Found under id subtitle_text; this is separate from tv_title, which bind requires but does
     * not keep.
     */
    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final AppCompatImageView ivMid;

    @NonNull
    public final FrameLayout flLangDst;

    /**
     * Found under id title_text, also separate from the unkept tv_title, so changes to the shown
     * title text belong to this field.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout llPick;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final LinearLayout rightPanel;

    @NonNull
    public final RecyclerView rightList;

    /**
     * Last of the lookups, so a layout without left_list fails only after all twelve earlier
     * checks pass.
     */
    @NonNull
    public final RecyclerView leftList;

    /**
     * Parameter order matches field order, which is the lookup order without the two ids that are
     * only checked.
     */
    public ActivityFileTransSelectBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivBack, @NonNull FrameLayout flLangSrc,
            @NonNull TextView subtitleText, @NonNull AppCompatImageView ivMid, @NonNull FrameLayout flLangDst,
            @NonNull TextView titleText, @NonNull LinearLayout llPick, @NonNull TextView tvMore,
            @NonNull LinearLayout rightPanel, @NonNull RecyclerView rightList,
            @NonNull RecyclerView leftList) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.flLangSrc = flLangSrc;
        this.subtitleText = subtitleText;
        this.ivMid = ivMid;
        this.flLangDst = flLangDst;
        this.titleText = titleText;
        this.llPick = llPick;
        this.tvMore = tvMore;
        this.rightPanel = rightPanel;
        this.rightList = rightList;
        this.leftList = leftList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFileTransSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFileTransSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if any, is given to the inflater only for layout params; attaching happens
        // by hand in the next step.
        View root = inflater.inflate(R.layout.activity_file_trans_select, parent, false);
        // Requires a non-null parent whenever attachToParent is true, because addView is called on
        // it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFileTransSelectBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // Each id is set before its lookup, so a break reports the first missing view; if
        // cl_title_bar is absent, the very first check breaks and the message names it, even
        // though no field depends on it.
        missingId: {
            id = R.id.cl_title_bar;
            // Presence check only: the result is not stored, but a layout lacking cl_title_bar is
            // rejected like any other missing view.
            if (ViewBindings.<ConstraintLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.tv_title;
            // tv_title is checked the same way; the text views that are kept are subtitle_text and
            // title_text, not this one.
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.fl_lang_src;
            FrameLayout flLangSrc = ViewBindings.findChildViewById(rootView, id);
            if (flLangSrc == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.iv_mid;
            AppCompatImageView ivMid = ViewBindings.findChildViewById(rootView, id);
            if (ivMid == null) {
                break missingId;
            }
            id = R.id.fl_lang_dst;
            FrameLayout flLangDst = ViewBindings.findChildViewById(rootView, id);
            if (flLangDst == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.ll_pick;
            LinearLayout llPick = ViewBindings.findChildViewById(rootView, id);
            if (llPick == null) {
                break missingId;
            }
            id = R.id.tv_more;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }
            id = R.id.right_panel;
            LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }
            id = R.id.right_list;
            RecyclerView rightList = ViewBindings.findChildViewById(rootView, id);
            if (rightList == null) {
                break missingId;
            }
            id = R.id.left_list;
            RecyclerView leftList = ViewBindings.findChildViewById(rootView, id);
            if (leftList == null) {
                break missingId;
            }
            // Reached only after all thirteen lookups succeed; the cast requires the root to be a
            // ConstraintLayout.
            return new ActivityFileTransSelectBinding((ConstraintLayout) rootView, ivBack, flLangSrc, subtitleText, ivMid, flLangDst, titleText, llPick, tvMore, rightPanel, rightList, leftList);
        }
        // Produces the readable resource name of the failing id for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
