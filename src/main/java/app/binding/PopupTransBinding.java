/*
 * Gives typed access to the eighteen named views of the text-selection popup layout and to its
 * root. inflate creates the layout and hands the root to bind, which finds each view by id in a
 * fixed order and builds the binding only when all are present. Six more fields repeat existing
 * views under second names, so two fields can refer to one view, and a change made through either
 * is seen through both.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;
import com.easy.all.language.translate.ui.widget.AITypeSwitcher;

/**
 * Binding for res/layout/activity_popup_trans.xml (PopupTransActivity, the text-selection popup).
 * app.databinding.ActivityFloatTrans2Binding in PopupClickHandler names this same layout; its field names
 * are kept as second fields on the same views.
 */
public final class PopupTransBinding implements ViewBinding {
    /**
     * The layout's top LinearLayout, returned by getRoot; every other view field is one of its
     * descendants.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final LinearLayout vLanguageStart;

    @NonNull
    public final TextView tvSrc;

    @NonNull
    public final AppCompatImageView ivSwap;

    @NonNull
    public final LinearLayout vLanguageEnd;

    @NonNull
    public final TextView tvDst;

    @NonNull
    public final AppCompatEditText etInput;

    @NonNull
    public final AppCompatImageView ivVoice;

    @NonNull
    public final AITypeSwitcher etAi;

    @NonNull
    public final TextView tvAiSrc;

    @NonNull
    public final TextView tvAiDst;

    @NonNull
    public final ProgressBar popLoading;

    @NonNull
    public final LinearLayout llDownlaodTip;

    @NonNull
    public final TextView tvNativeText;

    @NonNull
    public final AppCompatImageView ivDstVoice;

    @NonNull
    public final AppCompatImageView ivDstCopy;

    @NonNull
    public final AppCompatImageView ivCollect;

    @NonNull
    public final TextView btnOpen;

    /** The same view as {@link #etInput}, under the name some callers use. */
    @NonNull
    public final AppCompatEditText sourceInput;

    /** The same view as {@link #ivVoice}, under the name some callers use. */
    @NonNull
    public final AppCompatImageView sourcePlayIcon;

    /** The same view as {@link #tvNativeText}, under the name some callers use. */
    @NonNull
    public final TextView tvTranslation;

    /** The same view as {@link #tvNativeText}, under the name some callers use. */
    @NonNull
    public final TextView resultText;

    /** The same view as {@link #ivDstVoice}, under the name some callers use. */
    @NonNull
    public final AppCompatImageView resultPlayIcon;

    /** The same view as {@link #ivCollect}, under the name some callers use. */
    @NonNull
    public final AppCompatImageView favoriteIcon;

    /**
     * Takes the root and the eighteen views in field order. The six second-name fields are filled
     * from these same parameters rather than from arguments of their own, so they cannot differ
     * from the views they mirror.
     */
    public PopupTransBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivClose,
            @NonNull LinearLayout vLanguageStart, @NonNull TextView tvSrc, @NonNull AppCompatImageView ivSwap,
            @NonNull LinearLayout vLanguageEnd, @NonNull TextView tvDst, @NonNull AppCompatEditText etInput,
            @NonNull AppCompatImageView ivVoice, @NonNull AITypeSwitcher etAi, @NonNull TextView tvAiSrc,
            @NonNull TextView tvAiDst, @NonNull ProgressBar popLoading, @NonNull LinearLayout llDownlaodTip,
            @NonNull TextView tvNativeText, @NonNull AppCompatImageView ivDstVoice,
            @NonNull AppCompatImageView ivDstCopy, @NonNull AppCompatImageView ivCollect,
            @NonNull TextView btnOpen) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.vLanguageStart = vLanguageStart;
        this.tvSrc = tvSrc;
        this.ivSwap = ivSwap;
        this.vLanguageEnd = vLanguageEnd;
        this.tvDst = tvDst;
        this.etInput = etInput;
        this.ivVoice = ivVoice;
        this.etAi = etAi;
        this.tvAiSrc = tvAiSrc;
        this.tvAiDst = tvAiDst;
        this.popLoading = popLoading;
        this.llDownlaodTip = llDownlaodTip;
        this.tvNativeText = tvNativeText;
        this.ivDstVoice = ivDstVoice;
        this.ivDstCopy = ivDstCopy;
        this.ivCollect = ivCollect;
        this.btnOpen = btnOpen;
        // From here on only aliases are set. tvTranslation and resultText both take tvNativeText,
        // so text set through either appears on the one result view.
        this.sourceInput = etInput;
        this.sourcePlayIcon = ivVoice;
        this.tvTranslation = tvNativeText;
        this.resultText = tvNativeText;
        this.resultPlayIcon = ivDstVoice;
        this.favoriteIcon = ivCollect;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached to one.
     */
    @NonNull
    public static PopupTransBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupTransBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated against parent but never attached by the inflater, so it only
        // picks up the parent's layout params. The root is added afterwards, and only when
        // attachToParent is true; that is the only point where parent itself is used.
        View root = inflater.inflate(R.layout.activity_popup_trans, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupTransBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // Each step stores the id it is about to look up, so when a lookup returns null the break
        // leaves the block with id naming exactly that view. For example, if every view up to
        // tv_src is found but iv_swap is missing, id equals R.id.iv_swap at the break and the
        // message carries that id's name. The views already found are dropped.
        missingId: {
            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.v_language_start;
            LinearLayout vLanguageStart = ViewBindings.findChildViewById(rootView, id);
            if (vLanguageStart == null) {
                break missingId;
            }
            id = R.id.tv_src;
            TextView tvSrc = ViewBindings.findChildViewById(rootView, id);
            if (tvSrc == null) {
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
            id = R.id.tv_dst;
            TextView tvDst = ViewBindings.findChildViewById(rootView, id);
            if (tvDst == null) {
                break missingId;
            }
            id = R.id.et_input;
            AppCompatEditText etInput = ViewBindings.findChildViewById(rootView, id);
            if (etInput == null) {
                break missingId;
            }
            id = R.id.iv_voice;
            AppCompatImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
            if (ivVoice == null) {
                break missingId;
            }
            id = R.id.et_ai;
            // The generic lookup result is assigned to the AITypeSwitcher type. A view of another
            // class under this id would therefore fail here with a ClassCastException instead of
            // being reported as missing.
            AITypeSwitcher etAi = ViewBindings.findChildViewById(rootView, id);
            if (etAi == null) {
                break missingId;
            }
            id = R.id.tv_ai_src;
            TextView tvAiSrc = ViewBindings.findChildViewById(rootView, id);
            if (tvAiSrc == null) {
                break missingId;
            }
            id = R.id.tv_ai_dst;
            TextView tvAiDst = ViewBindings.findChildViewById(rootView, id);
            if (tvAiDst == null) {
                break missingId;
            }
            id = R.id.pop_loading;
            ProgressBar popLoading = ViewBindings.findChildViewById(rootView, id);
            if (popLoading == null) {
                break missingId;
            }
            id = R.id.ll_downlaod_tip;
            LinearLayout llDownlaodTip = ViewBindings.findChildViewById(rootView, id);
            if (llDownlaodTip == null) {
                break missingId;
            }
            id = R.id.tv_native_text;
            TextView tvNativeText = ViewBindings.findChildViewById(rootView, id);
            if (tvNativeText == null) {
                break missingId;
            }
            id = R.id.iv_dst_voice;
            AppCompatImageView ivDstVoice = ViewBindings.findChildViewById(rootView, id);
            if (ivDstVoice == null) {
                break missingId;
            }
            id = R.id.iv_dst_copy;
            AppCompatImageView ivDstCopy = ViewBindings.findChildViewById(rootView, id);
            if (ivDstCopy == null) {
                break missingId;
            }
            id = R.id.iv_collect;
            AppCompatImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
            if (ivCollect == null) {
                break missingId;
            }
            id = R.id.btn_open;
            TextView btnOpen = ViewBindings.findChildViewById(rootView, id);
            if (btnOpen == null) {
                break missingId;
            }
            // All eighteen lookups succeeded. The cast requires the layout's top element to be a
            // LinearLayout, and the arguments follow constructor order, which matches the lookup
            // order.
            return new PopupTransBinding((LinearLayout) rootView, ivClose, vLanguageStart, tvSrc, ivSwap, vLanguageEnd, tvDst, etInput, ivVoice, etAi, tvAiSrc, tvAiDst, popLoading, llDownlaodTip, tvNativeText, ivDstVoice, ivDstCopy, ivCollect, btnOpen);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form for the message, and the failure is raised as a
        // NullPointerException; no partly filled binding is ever returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
