/*
 * Holds typed references to the views of the word game screen: header icons, a tips area, the
 * letter grid, a confirm key and the keyboard. inflate builds the tree and calls bind. bind looks
 * up the twelve child views in order and stops at the first one missing, throwing a
 * NullPointerException with that id's resource name. The constructor stores the views and points
 * the two alias fields at the same objects as tipsGroup and grid.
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
import com.easy.all.language.translate.ui.wordle.view.KeyboardView;
import com.easy.all.language.translate.ui.wordle.view.LettersGridView;

/**
 * Binding for res/layout/activity_wordle.xml, the word game board. Some callers call the grid lettersGrid
 * and the tips box groupTips.
 */
public final class WordleActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivHardMode;

    @NonNull
    public final AppCompatImageView ivTips;

    @NonNull
    public final AppCompatImageView ivReport;

    @NonNull
    public final AppCompatImageView ivBadge;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final AppCompatImageView ivCorner;

    /**
     * Typed only as View, so bind accepts any view class under v_tips, and callers get no
     * widget-specific methods without a cast.
     */
    @NonNull
    public final View vTips;

    @NonNull
    public final LinearLayout tipsGroup;

    @NonNull
    public final LettersGridView grid;

    /**
     * A plain TextView separate from the KeyboardView, so it must be wired on its own.
     */
    @NonNull
    public final TextView okKey;

    @NonNull
    public final KeyboardView keyboard;

    /** The same view as {@link #tipsGroup}, under the name some callers use. */
    @NonNull
    public final LinearLayout groupTips;

    /** The same view as {@link #grid}, under the name some callers use. */
    @NonNull
    public final LettersGridView lettersGrid;

    /**
     * Parameters follow the field declaration order. Several share the type AppCompatImageView, so
     * swapping two compiles silently and mixes up the icons.
     */
    public WordleActivityBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivBack,
            @NonNull AppCompatImageView ivHardMode, @NonNull AppCompatImageView ivTips,
            @NonNull AppCompatImageView ivReport, @NonNull AppCompatImageView ivBadge,
            @NonNull TextView tvSubtitle, @NonNull AppCompatImageView ivCorner, @NonNull View vTips,
            @NonNull LinearLayout tipsGroup, @NonNull LettersGridView grid, @NonNull TextView okKey,
            @NonNull KeyboardView keyboard) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivHardMode = ivHardMode;
        this.ivTips = ivTips;
        this.ivReport = ivReport;
        this.ivBadge = ivBadge;
        this.tvSubtitle = tvSubtitle;
        this.ivCorner = ivCorner;
        this.vTips = vTips;
        this.tipsGroup = tipsGroup;
        this.grid = grid;
        this.okKey = okKey;
        this.keyboard = keyboard;
        // groupTips and lettersGrid hold the same references as tipsGroup and grid, so either name
        // reaches the same view.
        this.groupTips = tipsGroup;
        this.lettersGrid = grid;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WordleActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WordleActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so the layout root can be passed to bind. When attachToParent
        // is true, a null parent makes addView throw.
        View root = inflater.inflate(R.layout.activity_wordle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing view throws here, even after the root has been added to parent.
        return bind(root);
    }

    @NonNull
    public static WordleActivityBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // Each lookup records its id first; a null result jumps past the return to the throw
        // below, so the message names the first missing view in this order.
        missingId: {
            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.iv_hard_mode;
            AppCompatImageView ivHardMode = ViewBindings.findChildViewById(rootView, id);
            if (ivHardMode == null) {
                break missingId;
            }
            id = R.id.iv_tips;
            AppCompatImageView ivTips = ViewBindings.findChildViewById(rootView, id);
            if (ivTips == null) {
                break missingId;
            }
            id = R.id.iv_report;
            AppCompatImageView ivReport = ViewBindings.findChildViewById(rootView, id);
            if (ivReport == null) {
                break missingId;
            }
            id = R.id.iv_badge;
            AppCompatImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
            if (ivBadge == null) {
                break missingId;
            }
            id = R.id.tv_subtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }
            id = R.id.iv_corner;
            AppCompatImageView ivCorner = ViewBindings.findChildViewById(rootView, id);
            if (ivCorner == null) {
                break missingId;
            }
            id = R.id.v_tips;
            // Any view class is accepted here because the field type is View.
            View vTips = ViewBindings.findChildViewById(rootView, id);
            if (vTips == null) {
                break missingId;
            }
            id = R.id.tips_group;
            LinearLayout tipsGroup = ViewBindings.findChildViewById(rootView, id);
            if (tipsGroup == null) {
                break missingId;
            }
            id = R.id.grid;
            // The letter grid is a custom view; findChildViewById returns it typed as
            // LettersGridView through the assignment, and a different class under this id would
            // fail with ClassCastException.
            LettersGridView grid = ViewBindings.findChildViewById(rootView, id);
            if (grid == null) {
                break missingId;
            }
            id = R.id.ok_key;
            TextView okKey = ViewBindings.findChildViewById(rootView, id);
            if (okKey == null) {
                break missingId;
            }
            id = R.id.keyboard;
            KeyboardView keyboard = ViewBindings.findChildViewById(rootView, id);
            if (keyboard == null) {
                break missingId;
            }
            // Only reached when every view was found; the root must be a ConstraintLayout for the
            // cast.
            return new WordleActivityBinding((ConstraintLayout) rootView, ivBack, ivHardMode, ivTips, ivReport, ivBadge, tvSubtitle, ivCorner, vTips, tipsGroup, grid, okKey, keyboard);
        }
        // Converts the recorded id to its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
