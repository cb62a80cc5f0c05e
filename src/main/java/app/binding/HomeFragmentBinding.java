/*
 * Binds the home_fragment layout. inflate creates the view tree, and bind walks it for 24 required
 * child views, storing each in a typed final field alongside the ConstraintLayout root. The
 * lookups run in the same order as the constructor's parameters, and each one overwrites id before
 * searching, so when the labeled block is left early id names the view that was missing. The
 * constructor also publishes ivFloatingEnable under two more field names, floatSwitch and
 * ivFloatSwitch, all holding the same object. Only the one-argument and three-argument inflate
 * forms exist, so a caller with a parent must state attachToParent.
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
import com.easy.all.language.translate.ui.widget.AITypeSwitcher;

/**
 * Binding for res/layout/home_fragment.xml, the screen-translation tab (app.floating.HomeFragment).
 * databinding.FragmentHomeBinding in ClickHandler names this same layout.
 */
public final class HomeFragmentBinding implements ViewBinding {
    /**
     * Returned by getRoot. This is the only view bind does not search for, since it is the
     * argument itself, cast.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Looked up first in bind, so a layout without tv_permission is reported under that name even
     * if later views are also absent.
     */
    @NonNull
    public final TextView tvPermission;

    @NonNull
    public final LinearLayout vLanguageStart;

    @NonNull
    public final TextView tvLanguageStart;

    @NonNull
    public final AppCompatImageView ivSwap;

    @NonNull
    public final LinearLayout vLanguageEnd;

    @NonNull
    public final TextView tvLanguageEnd;

    /**
     * A custom widget class. bind requires the view under ai_type_switcher to be an AITypeSwitcher
     * or a subclass of it.
     */
    @NonNull
    public final AITypeSwitcher aiTypeSwitcher;

    @NonNull
    public final AppCompatImageView ivSettings;

    @NonNull
    public final LinearLayout llFloating;

    /**
     * Also reachable as floatSwitch and ivFloatSwitch. All three fields hold one view, so
     * listeners or state set through any of them apply to the others.
     */
    @NonNull
    public final AppCompatImageView ivFloatingEnable;

    @NonNull
    public final TextView tvTranslationCount;

    @NonNull
    public final TextView tvReadAloudCount;

    @NonNull
    public final TextView tvRewriteCount;

    @NonNull
    public final LinearLayout llScreenshot;

    @NonNull
    public final TextView tvScreenshotCount;

    @NonNull
    public final LinearLayout llParagraph;

    @NonNull
    public final TextView tvParagraphPermission;

    @NonNull
    public final LinearLayout llParagraphCount;

    @NonNull
    public final TextView tvQuickAskCount;

    @NonNull
    public final LinearLayout llSelection;

    @NonNull
    public final TextView tvSelectionCount;

    @NonNull
    public final TextView tvSysTranslationCount;

    @NonNull
    public final TextView tvSysReadAloudCount;

    @NonNull
    public final TextView tvSysRewriteCount;

    /** The same view as {@link #ivFloatingEnable}, under the name some callers use. */
    @NonNull
    public final AppCompatImageView floatSwitch;

    /** The same view as {@link #ivFloatingEnable}, under the name some callers use. */
    @NonNull
    public final AppCompatImageView ivFloatSwitch;

    /**
     * There are twenty-five parameters, mostly TextView and LinearLayout in long runs, so a
     * misordered argument usually still compiles and silently binds one view to another's field.
     * Keep this order in step with the call at the end of bind.
     */
    public HomeFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvPermission,
            @NonNull LinearLayout vLanguageStart, @NonNull TextView tvLanguageStart,
            @NonNull AppCompatImageView ivSwap, @NonNull LinearLayout vLanguageEnd,
            @NonNull TextView tvLanguageEnd, @NonNull AITypeSwitcher aiTypeSwitcher,
            @NonNull AppCompatImageView ivSettings, @NonNull LinearLayout llFloating,
            @NonNull AppCompatImageView ivFloatingEnable, @NonNull TextView tvTranslationCount,
            @NonNull TextView tvReadAloudCount, @NonNull TextView tvRewriteCount,
            @NonNull LinearLayout llScreenshot, @NonNull TextView tvScreenshotCount,
            @NonNull LinearLayout llParagraph, @NonNull TextView tvParagraphPermission,
            @NonNull LinearLayout llParagraphCount, @NonNull TextView tvQuickAskCount,
            @NonNull LinearLayout llSelection, @NonNull TextView tvSelectionCount,
            @NonNull TextView tvSysTranslationCount, @NonNull TextView tvSysReadAloudCount,
            @NonNull TextView tvSysRewriteCount) {
        this.rootView = rootView;
        this.tvPermission = tvPermission;
        this.vLanguageStart = vLanguageStart;
        this.tvLanguageStart = tvLanguageStart;
        this.ivSwap = ivSwap;
        this.vLanguageEnd = vLanguageEnd;
        this.tvLanguageEnd = tvLanguageEnd;
        this.aiTypeSwitcher = aiTypeSwitcher;
        this.ivSettings = ivSettings;
        this.llFloating = llFloating;
        this.ivFloatingEnable = ivFloatingEnable;
        this.tvTranslationCount = tvTranslationCount;
        this.tvReadAloudCount = tvReadAloudCount;
        this.tvRewriteCount = tvRewriteCount;
        this.llScreenshot = llScreenshot;
        this.tvScreenshotCount = tvScreenshotCount;
        this.llParagraph = llParagraph;
        this.tvParagraphPermission = tvParagraphPermission;
        this.llParagraphCount = llParagraphCount;
        this.tvQuickAskCount = tvQuickAskCount;
        this.llSelection = llSelection;
        this.tvSelectionCount = tvSelectionCount;
        this.tvSysTranslationCount = tvSysTranslationCount;
        this.tvSysReadAloudCount = tvSysReadAloudCount;
        this.tvSysRewriteCount = tvSysRewriteCount;
        // The aliases copy the parameter rather than doing a lookup of their own, so they can
        // never differ from ivFloatingEnable.
        this.floatSwitch = ivFloatingEnable;
        this.ivFloatSwitch = ivFloatingEnable;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root's layout_ attributes have no container to produce
        // layout params, so a caller adding the root later supplies its own.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so layout params come from parent
        // but the add is done on the next line. attachToParent true with a null parent fails at
        // parent.addView.
        View root = inflater.inflate(R.layout.home_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeFragmentBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // The labeled block is left by break at the first missing view. Its end is never reached
        // normally, because its last statement returns.
        missingId: {
            id = R.id.tv_permission;
            TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
            if (tvPermission == null) {
                break missingId;
            }
            id = R.id.v_language_start;
            // findChildViewById is generic, so the cast to LinearLayout happens on this
            // assignment. A view of another class under this id throws ClassCastException, not the
            // missing-view exception.
            LinearLayout vLanguageStart = ViewBindings.findChildViewById(rootView, id);
            if (vLanguageStart == null) {
                break missingId;
            }
            id = R.id.tv_language_start;
            TextView tvLanguageStart = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguageStart == null) {
                break missingId;
            }
            id = R.id.iv_swap;
            AppCompatImageView ivSwap = ViewBindings.findChildViewById(rootView, id);
            if (ivSwap == null) {
                break missingId;
            }
            id = R.id.v_language_end;
            LinearLayout vLanguageEnd = ViewBindings.findChildViewById(rootView, id);
            if (vLanguageEnd == null) {
                break missingId;
            }
            id = R.id.tv_language_end;
            TextView tvLanguageEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguageEnd == null) {
                break missingId;
            }
            id = R.id.ai_type_switcher;
            AITypeSwitcher aiTypeSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (aiTypeSwitcher == null) {
                break missingId;
            }
            id = R.id.iv_settings;
            AppCompatImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
            if (ivSettings == null) {
                break missingId;
            }
            id = R.id.ll_floating;
            LinearLayout llFloating = ViewBindings.findChildViewById(rootView, id);
            if (llFloating == null) {
                break missingId;
            }
            id = R.id.iv_floating_enable;
            // This lookup alone feeds three fields: the constructor assigns it to
            // ivFloatingEnable, floatSwitch and ivFloatSwitch.
            AppCompatImageView ivFloatingEnable = ViewBindings.findChildViewById(rootView, id);
            if (ivFloatingEnable == null) {
                break missingId;
            }
            id = R.id.tv_translation_count;
            TextView tvTranslationCount = ViewBindings.findChildViewById(rootView, id);
            if (tvTranslationCount == null) {
                break missingId;
            }
            id = R.id.tv_read_aloud_count;
            TextView tvReadAloudCount = ViewBindings.findChildViewById(rootView, id);
            if (tvReadAloudCount == null) {
                break missingId;
            }
            id = R.id.tv_rewrite_count;
            TextView tvRewriteCount = ViewBindings.findChildViewById(rootView, id);
            if (tvRewriteCount == null) {
                break missingId;
            }
            id = R.id.ll_screenshot;
            LinearLayout llScreenshot = ViewBindings.findChildViewById(rootView, id);
            if (llScreenshot == null) {
                break missingId;
            }
            id = R.id.tv_screenshot_count;
            TextView tvScreenshotCount = ViewBindings.findChildViewById(rootView, id);
            if (tvScreenshotCount == null) {
                break missingId;
            }
            id = R.id.ll_paragraph;
            LinearLayout llParagraph = ViewBindings.findChildViewById(rootView, id);
            if (llParagraph == null) {
                break missingId;
            }
            id = R.id.tv_paragraph_permission;
            TextView tvParagraphPermission = ViewBindings.findChildViewById(rootView, id);
            if (tvParagraphPermission == null) {
                break missingId;
            }
            id = R.id.ll_paragraph_count;
            LinearLayout llParagraphCount = ViewBindings.findChildViewById(rootView, id);
            if (llParagraphCount == null) {
                break missingId;
            }
            id = R.id.tv_quick_ask_count;
            TextView tvQuickAskCount = ViewBindings.findChildViewById(rootView, id);
            if (tvQuickAskCount == null) {
                break missingId;
            }
            id = R.id.ll_selection;
            LinearLayout llSelection = ViewBindings.findChildViewById(rootView, id);
            if (llSelection == null) {
                break missingId;
            }
            id = R.id.tv_selection_count;
            TextView tvSelectionCount = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectionCount == null) {
                break missingId;
            }
            // The three tv_sys_ lookups come last. A layout lacking all of them reports
            // tv_sys_translation_count, the first of the group reached.
            id = R.id.tv_sys_translation_count;
            TextView tvSysTranslationCount = ViewBindings.findChildViewById(rootView, id);
            if (tvSysTranslationCount == null) {
                break missingId;
            }
            id = R.id.tv_sys_read_aloud_count;
            TextView tvSysReadAloudCount = ViewBindings.findChildViewById(rootView, id);
            if (tvSysReadAloudCount == null) {
                break missingId;
            }
            id = R.id.tv_sys_rewrite_count;
            TextView tvSysRewriteCount = ViewBindings.findChildViewById(rootView, id);
            if (tvSysRewriteCount == null) {
                break missingId;
            }
            // The cast assumes the layout root is a ConstraintLayout. Any other root class throws
            // ClassCastException here, after all 24 lookups have succeeded.
            return new HomeFragmentBinding((ConstraintLayout) rootView, tvPermission, vLanguageStart, tvLanguageStart, ivSwap, vLanguageEnd, tvLanguageEnd, aiTypeSwitcher, ivSettings, llFloating, ivFloatingEnable, tvTranslationCount, tvReadAloudCount, tvRewriteCount, llScreenshot, tvScreenshotCount, llParagraph, tvParagraphPermission, llParagraphCount, tvQuickAskCount, llSelection, tvSelectionCount, tvSysTranslationCount, tvSysReadAloudCount, tvSysRewriteCount);
        }
        // Example: with every view present except ll_screenshot, the break at the fourteenth
        // lookup leaves id as R.id.ll_screenshot. getResourceName then turns it into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers of bind and inflate never receive a
        // partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
