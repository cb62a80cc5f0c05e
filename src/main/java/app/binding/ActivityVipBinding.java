/*
 * Gives typed access to every view bind finds in activity_vip. These include three repeated
 * groups, indexed 0, 1 and 2, each made of a ConstraintLayout and four TextViews. One view is a
 * ShimmerFrameLayout from the Facebook shimmer library. bind looks up twenty-nine ids in a fixed
 * order, keeps all of them, and throws naming the first one missing; inflate creates the tree and
 * delegates to bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binding for res/layout/activity_vip.xml (VipActivity).
 */
public final class ActivityVipBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found by the first lookup, so a layout without iv_top fails bind before anything else is
     * checked.
     */
    @NonNull
    public final AppCompatImageView ivTop;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final TextView tvRestore;

    /**
     * Must be a ConstraintLayout in the layout, or the typed assignment in bind fails.
     */
    @NonNull
    public final ConstraintLayout clData;

    @NonNull
    public final TextView tvVipTitle;

    @NonNull
    public final TextView tvVipDesc;

    @NonNull
    public final TextView tvVipPrice;

    /**
     * Starts the first of three groups with the same shape, whose ids follow cl_item_N,
     * tv_item_N_title, tv_item_N_price, tv_item_N_bom and tv_off_N; the off id drops the word
     * item.
     */
    @NonNull
    public final ConstraintLayout clItem0;

    @NonNull
    public final TextView tvItem0Title;

    @NonNull
    public final TextView tvItem0Price;

    /**
     * Bound to id tv_item_0_bom.
     */
    @NonNull
    public final TextView tvItem0Bom;

    /**
     * Bound to id tv_off_0, outside the tv_item_0 naming of its group.
     */
    @NonNull
    public final TextView tvOff0;

    /**
     * Second group, index 1, with the same shape and id pattern as group 0.
     */
    @NonNull
    public final ConstraintLayout clItem1;

    @NonNull
    public final TextView tvItem1Title;

    @NonNull
    public final TextView tvItem1Price;

    @NonNull
    public final TextView tvItem1Bom;

    @NonNull
    public final TextView tvOff1;

    /**
     * Third group, index 2, with the same shape and id pattern as group 0.
     */
    @NonNull
    public final ConstraintLayout clItem2;

    @NonNull
    public final TextView tvItem2Title;

    @NonNull
    public final TextView tvItem2Price;

    @NonNull
    public final TextView tvItem2Bom;

    @NonNull
    public final TextView tvOff2;

    /**
     * Looked up after all three groups and before the button area.
     */
    @NonNull
    public final TextView tvNoNetwork;

    /**
     * ConstraintLayout under id cl_btn; it is found before shimmer_frame and tv_pay.
     */
    @NonNull
    public final ConstraintLayout clBtn;

    /**
     * The layout element shimmer_frame must be a com.facebook.shimmer ShimmerFrameLayout, or the
     * typed assignment in bind fails.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerFrame;

    @NonNull
    public final TextView tvPay;

    @NonNull
    public final TextView tvManager;

    @NonNull
    public final LinearLayout llBuySuccess;

    /**
     * Last lookup, so a layout missing tv_great fails only after all twenty-eight other views are
     * found.
     */
    @NonNull
    public final TextView tvGreat;

    /**
     * Thirty parameters: the root first, then the twenty-nine children in lookup order. Many
     * adjacent parameters share the type TextView, so a swapped argument still compiles. The field
     * list, this signature and the return call in bind must stay aligned.
     */
    public ActivityVipBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivTop,
            @NonNull AppCompatImageView ivBack, @NonNull TextView tvRestore, @NonNull ConstraintLayout clData,
            @NonNull TextView tvVipTitle, @NonNull TextView tvVipDesc, @NonNull TextView tvVipPrice,
            @NonNull ConstraintLayout clItem0, @NonNull TextView tvItem0Title, @NonNull TextView tvItem0Price,
            @NonNull TextView tvItem0Bom, @NonNull TextView tvOff0, @NonNull ConstraintLayout clItem1,
            @NonNull TextView tvItem1Title, @NonNull TextView tvItem1Price, @NonNull TextView tvItem1Bom,
            @NonNull TextView tvOff1, @NonNull ConstraintLayout clItem2, @NonNull TextView tvItem2Title,
            @NonNull TextView tvItem2Price, @NonNull TextView tvItem2Bom, @NonNull TextView tvOff2,
            @NonNull TextView tvNoNetwork, @NonNull ConstraintLayout clBtn,
            @NonNull ShimmerFrameLayout shimmerFrame, @NonNull TextView tvPay, @NonNull TextView tvManager,
            @NonNull LinearLayout llBuySuccess, @NonNull TextView tvGreat) {
        // Assignments follow the parameter order exactly, with one field per parameter and no
        // derived values.
        this.rootView = rootView;
        this.ivTop = ivTop;
        this.ivBack = ivBack;
        this.tvRestore = tvRestore;
        this.clData = clData;
        this.tvVipTitle = tvVipTitle;
        this.tvVipDesc = tvVipDesc;
        this.tvVipPrice = tvVipPrice;
        this.clItem0 = clItem0;
        this.tvItem0Title = tvItem0Title;
        this.tvItem0Price = tvItem0Price;
        this.tvItem0Bom = tvItem0Bom;
        this.tvOff0 = tvOff0;
        this.clItem1 = clItem1;
        this.tvItem1Title = tvItem1Title;
        this.tvItem1Price = tvItem1Price;
        this.tvItem1Bom = tvItem1Bom;
        this.tvOff1 = tvOff1;
        this.clItem2 = clItem2;
        this.tvItem2Title = tvItem2Title;
        this.tvItem2Price = tvItem2Price;
        this.tvItem2Bom = tvItem2Bom;
        this.tvOff2 = tvOff2;
        this.tvNoNetwork = tvNoNetwork;
        this.clBtn = clBtn;
        this.shimmerFrame = shimmerFrame;
        this.tvPay = tvPay;
        this.tvManager = tvManager;
        this.llBuySuccess = llBuySuccess;
        this.tvGreat = tvGreat;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if any, is given to the inflater only for layout params; attaching is a
        // separate step.
        View root = inflater.inflate(R.layout.activity_vip, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, so parent must then be non-null.
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws after the root is already in
        // parent.
        return bind(root);
    }

    @NonNull
    public static ActivityVipBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // Each id is set before its lookup, so a break reports the first missing view; if
        // tv_item_1_price is missing, the fourteen lookups before it succeed and the message names
        // tv_item_1_price.
        missingId: {
            id = R.id.iv_top;
            AppCompatImageView ivTop = ViewBindings.findChildViewById(rootView, id);
            if (ivTop == null) {
                break missingId;
            }
            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.tv_restore;
            TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
            if (tvRestore == null) {
                break missingId;
            }
            id = R.id.cl_data;
            ConstraintLayout clData = ViewBindings.findChildViewById(rootView, id);
            if (clData == null) {
                break missingId;
            }
            id = R.id.tv_vip_title;
            TextView tvVipTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVipTitle == null) {
                break missingId;
            }
            id = R.id.tv_vip_desc;
            TextView tvVipDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvVipDesc == null) {
                break missingId;
            }
            id = R.id.tv_vip_price;
            TextView tvVipPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvVipPrice == null) {
                break missingId;
            }
            // Group 0 is checked in full, container then four texts, before group 1 begins; the
            // other groups follow the same order.
            id = R.id.cl_item_0;
            ConstraintLayout clItem0 = ViewBindings.findChildViewById(rootView, id);
            if (clItem0 == null) {
                break missingId;
            }
            id = R.id.tv_item_0_title;
            TextView tvItem0Title = ViewBindings.findChildViewById(rootView, id);
            if (tvItem0Title == null) {
                break missingId;
            }
            id = R.id.tv_item_0_price;
            TextView tvItem0Price = ViewBindings.findChildViewById(rootView, id);
            if (tvItem0Price == null) {
                break missingId;
            }
            id = R.id.tv_item_0_bom;
            TextView tvItem0Bom = ViewBindings.findChildViewById(rootView, id);
            if (tvItem0Bom == null) {
                break missingId;
            }
            id = R.id.tv_off_0;
            TextView tvOff0 = ViewBindings.findChildViewById(rootView, id);
            if (tvOff0 == null) {
                break missingId;
            }
            id = R.id.cl_item_1;
            ConstraintLayout clItem1 = ViewBindings.findChildViewById(rootView, id);
            if (clItem1 == null) {
                break missingId;
            }
            id = R.id.tv_item_1_title;
            TextView tvItem1Title = ViewBindings.findChildViewById(rootView, id);
            if (tvItem1Title == null) {
                break missingId;
            }
            id = R.id.tv_item_1_price;
            TextView tvItem1Price = ViewBindings.findChildViewById(rootView, id);
            if (tvItem1Price == null) {
                break missingId;
            }
            id = R.id.tv_item_1_bom;
            TextView tvItem1Bom = ViewBindings.findChildViewById(rootView, id);
            if (tvItem1Bom == null) {
                break missingId;
            }
            id = R.id.tv_off_1;
            TextView tvOff1 = ViewBindings.findChildViewById(rootView, id);
            if (tvOff1 == null) {
                break missingId;
            }
            id = R.id.cl_item_2;
            ConstraintLayout clItem2 = ViewBindings.findChildViewById(rootView, id);
            if (clItem2 == null) {
                break missingId;
            }
            id = R.id.tv_item_2_title;
            TextView tvItem2Title = ViewBindings.findChildViewById(rootView, id);
            if (tvItem2Title == null) {
                break missingId;
            }
            id = R.id.tv_item_2_price;
            TextView tvItem2Price = ViewBindings.findChildViewById(rootView, id);
            if (tvItem2Price == null) {
                break missingId;
            }
            id = R.id.tv_item_2_bom;
            TextView tvItem2Bom = ViewBindings.findChildViewById(rootView, id);
            if (tvItem2Bom == null) {
                break missingId;
            }
            id = R.id.tv_off_2;
            TextView tvOff2 = ViewBindings.findChildViewById(rootView, id);
            if (tvOff2 == null) {
                break missingId;
            }
            id = R.id.tv_no_network;
            TextView tvNoNetwork = ViewBindings.findChildViewById(rootView, id);
            if (tvNoNetwork == null) {
                break missingId;
            }
            id = R.id.cl_btn;
            ConstraintLayout clBtn = ViewBindings.findChildViewById(rootView, id);
            if (clBtn == null) {
                break missingId;
            }
            // Looked up after cl_btn and before tv_pay.
            id = R.id.shimmer_frame;
            ShimmerFrameLayout shimmerFrame = ViewBindings.findChildViewById(rootView, id);
            if (shimmerFrame == null) {
                break missingId;
            }
            id = R.id.tv_pay;
            TextView tvPay = ViewBindings.findChildViewById(rootView, id);
            if (tvPay == null) {
                break missingId;
            }
            id = R.id.tv_manager;
            TextView tvManager = ViewBindings.findChildViewById(rootView, id);
            if (tvManager == null) {
                break missingId;
            }
            id = R.id.ll_buy_success;
            LinearLayout llBuySuccess = ViewBindings.findChildViewById(rootView, id);
            if (llBuySuccess == null) {
                break missingId;
            }
            id = R.id.tv_great;
            TextView tvGreat = ViewBindings.findChildViewById(rootView, id);
            if (tvGreat == null) {
                break missingId;
            }
            // Reached only when all twenty-nine lookups succeed; arguments follow the constructor
            // order, and the root must be a ConstraintLayout for the cast.
            return new ActivityVipBinding((ConstraintLayout) rootView, ivTop, ivBack, tvRestore, clData, tvVipTitle, tvVipDesc, tvVipPrice, clItem0, tvItem0Title, tvItem0Price, tvItem0Bom, tvOff0, clItem1, tvItem1Title, tvItem1Price, tvItem1Bom, tvOff1, clItem2, tvItem2Title, tvItem2Price, tvItem2Bom, tvOff2, tvNoNetwork, clBtn, shimmerFrame, tvPay, tvManager, llBuySuccess, tvGreat);
        }
        // Converts the failing numeric id to its resource name, so the exception identifies the
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
