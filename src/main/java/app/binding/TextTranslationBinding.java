/*
 * Exposes typed references to every required view of the text translation screen, from the top bar
 * with its language pickers through the input card and result area to the bottom bar and ad
 * container. bind looks up thirty-seven ids in a fixed order and stops at the first absent one,
 * throwing with its name. Only when all are present does it build the binding around the
 * ConstraintLayout root. The constructor also copies several of those views into alias fields, so
 * either set of names reaches the same view objects, and a change made through one name shows
 * through the other.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;
import com.easy.all.language.translate.ui.widget.AITypeSwitcher;

/**
 * Binding for res/layout/activity_text_translation.xml (TextTranslationActivity).
 * Some helpers written against another version of the screen use other names for the same views;
 * those names are kept as second fields on the same view.
 */
public final class TextTranslationBinding implements ViewBinding {
    /**
     * The layout's top element. bind casts the view it is given to ConstraintLayout, so a layout
     * with another root type fails there.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivCollect;

    @NonNull
    public final LinearLayout layoutTop;

    @NonNull
    public final LinearLayout llSrc;

    @NonNull
    public final TextView tvSrcLang;

    @NonNull
    public final AppCompatImageView ivSwap;

    @NonNull
    public final LinearLayout llDst;

    @NonNull
    public final TextView tvDstLang;

    /**
     * A custom view from the app's widget package. bind's generic lookup casts the found view to
     * this class, so the layout must declare this type or a subclass under switcher.
     */
    @NonNull
    public final AITypeSwitcher switcher;

    @NonNull
    public final TextView tvOffline;

    /**
     * Shared with layoutContent and paneContainer, which the constructor sets from the same
     * argument.
     */
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * layoutInput and upperPane point at this same CardView.
     */
    @NonNull
    public final CardView cvSrc;

    @NonNull
    public final LinearLayout layoutSwap;

    @NonNull
    public final TextView tvSrcLangSmall;

    @NonNull
    public final TextView tvDstLangSmall;

    /**
     * Also stored as inputText. The lookup requires the view under et_input to be an
     * AppCompatEditText or a subclass.
     */
    @NonNull
    public final AppCompatEditText etInput;

    @NonNull
    public final TextView tvPlaceholder;

    @NonNull
    public final LinearLayout layoutHint;

    @NonNull
    public final LinearLayout layoutNormal;

    @NonNull
    public final AppCompatImageView ivCameraSmall;

    /**
     * Also stored as micButton. This is a separate view from flMicrophone, the FrameLayout found
     * under its own id.
     */
    @NonNull
    public final AppCompatImageView ivMicrophoneSmall;

    @NonNull
    public final AppCompatImageView ivDelete;

    /**
     * Also stored as inputSpeakButton. ivDstVoice is a different view, found under iv_dst_voice.
     */
    @NonNull
    public final AppCompatImageView ivVoice;

    @NonNull
    public final AppCompatImageView ivCopy;

    @NonNull
    public final TextView tvTranslate;

    /**
     * Shared with lowerPane, so hiding or showing it through either field affects the same view.
     */
    @NonNull
    public final LinearLayout layoutResult;

    @NonNull
    public final TextView tvDetectedLang;

    /**
     * Also reachable as tvTranslation and outputText. The three names share one TextView, so text
     * set through one is read back through the others.
     */
    @NonNull
    public final TextView tvOutput;

    /**
     * Also exposed as outputSpeakButton; one image view under two names.
     */
    @NonNull
    public final AppCompatImageView ivDstVoice;

    @NonNull
    public final AppCompatImageView ivDstCopy;

    /**
     * Typed as plain View, so any view class under focus_anchor binds without a cast failure.
     */
    @NonNull
    public final View focusAnchor;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final TextView tvBigTranslate;

    @NonNull
    public final LinearLayout llNewTranslate;

    @NonNull
    public final FrameLayout flMicrophone;

    /**
     * Like focusAnchor, kept as a plain View. Its presence is still required, so removing
     * ad_anchor from the layout makes bind throw.
     */
    @NonNull
    public final View adAnchor;

    /**
     * Like every field here, this is non-null once the binding exists, because bind throws before
     * construction if any lookup fails.
     */
    @NonNull
    public final FrameLayout adContainer;

    /** The same view as {@link #switcher}, under the name some callers use. */
    @NonNull
    public final AITypeSwitcher aiTypeView;

    /** The same view as {@link #contentLayout}, under the name some callers use. */
    @NonNull
    public final LinearLayout layoutContent;

    /** The same view as {@link #contentLayout}, under the name some callers use. */
    @NonNull
    public final LinearLayout paneContainer;

    /** The same view as {@link #cvSrc}, under the name some callers use. */
    @NonNull
    public final CardView layoutInput;

    /** The same view as {@link #cvSrc}, under the name some callers use. */
    @NonNull
    public final CardView upperPane;

    /** The same view as {@link #etInput}, under the name some callers use. */
    @NonNull
    public final AppCompatEditText inputText;

    /** The same view as {@link #ivMicrophoneSmall}, under the name some callers use. */
    @NonNull
    public final AppCompatImageView micButton;

    /** The same view as {@link #ivVoice}, under the name some callers use. */
    @NonNull
    public final AppCompatImageView inputSpeakButton;

    /** The same view as {@link #layoutResult}, under the name some callers use. */
    @NonNull
    public final LinearLayout lowerPane;

    /** The same view as {@link #tvOutput}, under the name some callers use. */
    @NonNull
    public final TextView tvTranslation;

    /** The same view as {@link #tvOutput}, under the name some callers use. */
    @NonNull
    public final TextView outputText;

    /** The same view as {@link #ivDstVoice}, under the name some callers use. */
    @NonNull
    public final AppCompatImageView outputSpeakButton;

    /**
     * Receives the root and the thirty-seven found views in the order bind passes them, and that
     * order must line up with these parameters. Many neighbours share a type, for example the ten
     * AppCompatImageView parameters, so a swapped pair compiles and silently wires the wrong
     * views.
     */
    public TextTranslationBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivBack,
            @NonNull AppCompatImageView ivCollect, @NonNull LinearLayout layoutTop,
            @NonNull LinearLayout llSrc, @NonNull TextView tvSrcLang, @NonNull AppCompatImageView ivSwap,
            @NonNull LinearLayout llDst, @NonNull TextView tvDstLang, @NonNull AITypeSwitcher switcher,
            @NonNull TextView tvOffline, @NonNull LinearLayout contentLayout, @NonNull CardView cvSrc,
            @NonNull LinearLayout layoutSwap, @NonNull TextView tvSrcLangSmall,
            @NonNull TextView tvDstLangSmall, @NonNull AppCompatEditText etInput,
            @NonNull TextView tvPlaceholder, @NonNull LinearLayout layoutHint,
            @NonNull LinearLayout layoutNormal, @NonNull AppCompatImageView ivCameraSmall,
            @NonNull AppCompatImageView ivMicrophoneSmall, @NonNull AppCompatImageView ivDelete,
            @NonNull AppCompatImageView ivVoice, @NonNull AppCompatImageView ivCopy,
            @NonNull TextView tvTranslate, @NonNull LinearLayout layoutResult,
            @NonNull TextView tvDetectedLang, @NonNull TextView tvOutput,
            @NonNull AppCompatImageView ivDstVoice, @NonNull AppCompatImageView ivDstCopy,
            @NonNull View focusAnchor, @NonNull LinearLayout bottomBar, @NonNull TextView tvBigTranslate,
            @NonNull LinearLayout llNewTranslate, @NonNull FrameLayout flMicrophone, @NonNull View adAnchor,
            @NonNull FrameLayout adContainer) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivCollect = ivCollect;
        this.layoutTop = layoutTop;
        this.llSrc = llSrc;
        this.tvSrcLang = tvSrcLang;
        this.ivSwap = ivSwap;
        this.llDst = llDst;
        this.tvDstLang = tvDstLang;
        this.switcher = switcher;
        this.tvOffline = tvOffline;
        this.contentLayout = contentLayout;
        this.cvSrc = cvSrc;
        this.layoutSwap = layoutSwap;
        this.tvSrcLangSmall = tvSrcLangSmall;
        this.tvDstLangSmall = tvDstLangSmall;
        this.etInput = etInput;
        this.tvPlaceholder = tvPlaceholder;
        this.layoutHint = layoutHint;
        this.layoutNormal = layoutNormal;
        this.ivCameraSmall = ivCameraSmall;
        this.ivMicrophoneSmall = ivMicrophoneSmall;
        this.ivDelete = ivDelete;
        this.ivVoice = ivVoice;
        this.ivCopy = ivCopy;
        this.tvTranslate = tvTranslate;
        this.layoutResult = layoutResult;
        this.tvDetectedLang = tvDetectedLang;
        this.tvOutput = tvOutput;
        this.ivDstVoice = ivDstVoice;
        this.ivDstCopy = ivDstCopy;
        this.focusAnchor = focusAnchor;
        this.bottomBar = bottomBar;
        this.tvBigTranslate = tvBigTranslate;
        this.llNewTranslate = llNewTranslate;
        this.flMicrophone = flMicrophone;
        this.adAnchor = adAnchor;
        this.adContainer = adContainer;
        // The alias fields are filled from the same arguments rather than by extra lookups. They
        // add no ids to bind and always reference the same objects as their primary fields.
        this.aiTypeView = switcher;
        this.layoutContent = contentLayout;
        this.paneContainer = contentLayout;
        this.layoutInput = cvSrc;
        this.upperPane = cvSrc;
        this.inputText = etInput;
        this.micButton = ivMicrophoneSmall;
        this.inputSpeakButton = ivVoice;
        this.lowerPane = layoutResult;
        this.tvTranslation = tvOutput;
        this.outputText = tvOutput;
        this.outputSpeakButton = ivDstVoice;
    }

    /**
     * Returns the same root object bind received, typed as ConstraintLayout so callers need no
     * cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the inflater has nothing to build the root's layout parameters
     * from, and the root's layout attributes are not applied at this point.
     */
    @NonNull
    public static TextTranslationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextTranslationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached and attaches afterwards only on request. A null parent combined with
        // attachToParent true throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_text_translation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on a tree inflated anywhere, not only by inflate, provided all thirty-seven ids are
     * found under rootView.
     */
    @NonNull
    public static TextTranslationBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // id is updated before every lookup, so when a lookup returns null the break leaves id at
        // exactly that view's id. For example, with et_input absent the chain of checks stops at
        // the sixteenth lookup and the message names et_input, never a later id even if that one
        // is also missing.
        missingId: {
            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.iv_collect;
            AppCompatImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
            if (ivCollect == null) {
                break missingId;
            }
            id = R.id.layout_top;
            LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutTop == null) {
                break missingId;
            }
            id = R.id.ll_src;
            LinearLayout llSrc = ViewBindings.findChildViewById(rootView, id);
            if (llSrc == null) {
                break missingId;
            }
            id = R.id.tv_src_lang;
            TextView tvSrcLang = ViewBindings.findChildViewById(rootView, id);
            if (tvSrcLang == null) {
                break missingId;
            }
            id = R.id.iv_swap;
            AppCompatImageView ivSwap = ViewBindings.findChildViewById(rootView, id);
            if (ivSwap == null) {
                break missingId;
            }
            id = R.id.ll_dst;
            LinearLayout llDst = ViewBindings.findChildViewById(rootView, id);
            if (llDst == null) {
                break missingId;
            }
            id = R.id.tv_dst_lang;
            TextView tvDstLang = ViewBindings.findChildViewById(rootView, id);
            if (tvDstLang == null) {
                break missingId;
            }
            id = R.id.switcher;
            // The assignment target's type drives the generic lookup's cast. If switcher is
            // declared in the layout as another class, a ClassCastException is thrown here instead
            // of the missing-view exception.
            AITypeSwitcher switcher = ViewBindings.findChildViewById(rootView, id);
            if (switcher == null) {
                break missingId;
            }
            id = R.id.tv_offline;
            TextView tvOffline = ViewBindings.findChildViewById(rootView, id);
            if (tvOffline == null) {
                break missingId;
            }
            // content_layout feeds three fields (contentLayout, layoutContent, paneContainer), so
            // a failure here is reported under this single id.
            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.cv_src;
            CardView cvSrc = ViewBindings.findChildViewById(rootView, id);
            if (cvSrc == null) {
                break missingId;
            }
            id = R.id.layout_swap;
            LinearLayout layoutSwap = ViewBindings.findChildViewById(rootView, id);
            if (layoutSwap == null) {
                break missingId;
            }
            id = R.id.tv_src_lang_small;
            TextView tvSrcLangSmall = ViewBindings.findChildViewById(rootView, id);
            if (tvSrcLangSmall == null) {
                break missingId;
            }
            id = R.id.tv_dst_lang_small;
            TextView tvDstLangSmall = ViewBindings.findChildViewById(rootView, id);
            if (tvDstLangSmall == null) {
                break missingId;
            }
            id = R.id.et_input;
            AppCompatEditText etInput = ViewBindings.findChildViewById(rootView, id);
            if (etInput == null) {
                break missingId;
            }
            id = R.id.tv_placeholder;
            TextView tvPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (tvPlaceholder == null) {
                break missingId;
            }
            id = R.id.layout_hint;
            LinearLayout layoutHint = ViewBindings.findChildViewById(rootView, id);
            if (layoutHint == null) {
                break missingId;
            }
            id = R.id.layout_normal;
            LinearLayout layoutNormal = ViewBindings.findChildViewById(rootView, id);
            if (layoutNormal == null) {
                break missingId;
            }
            id = R.id.iv_camera_small;
            AppCompatImageView ivCameraSmall = ViewBindings.findChildViewById(rootView, id);
            if (ivCameraSmall == null) {
                break missingId;
            }
            id = R.id.iv_microphone_small;
            AppCompatImageView ivMicrophoneSmall = ViewBindings.findChildViewById(rootView, id);
            if (ivMicrophoneSmall == null) {
                break missingId;
            }
            id = R.id.iv_delete;
            AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }
            id = R.id.iv_voice;
            AppCompatImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
            if (ivVoice == null) {
                break missingId;
            }
            id = R.id.iv_copy;
            AppCompatImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
            if (ivCopy == null) {
                break missingId;
            }
            id = R.id.tv_translate;
            TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
            if (tvTranslate == null) {
                break missingId;
            }
            id = R.id.layout_result;
            LinearLayout layoutResult = ViewBindings.findChildViewById(rootView, id);
            if (layoutResult == null) {
                break missingId;
            }
            id = R.id.tv_detected_lang;
            TextView tvDetectedLang = ViewBindings.findChildViewById(rootView, id);
            if (tvDetectedLang == null) {
                break missingId;
            }
            id = R.id.tv_output;
            TextView tvOutput = ViewBindings.findChildViewById(rootView, id);
            if (tvOutput == null) {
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
            id = R.id.focus_anchor;
            View focusAnchor = ViewBindings.findChildViewById(rootView, id);
            if (focusAnchor == null) {
                break missingId;
            }
            id = R.id.bottom_bar;
            LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }
            id = R.id.tv_big_translate;
            TextView tvBigTranslate = ViewBindings.findChildViewById(rootView, id);
            if (tvBigTranslate == null) {
                break missingId;
            }
            id = R.id.ll_new_translate;
            LinearLayout llNewTranslate = ViewBindings.findChildViewById(rootView, id);
            if (llNewTranslate == null) {
                break missingId;
            }
            id = R.id.fl_microphone;
            FrameLayout flMicrophone = ViewBindings.findChildViewById(rootView, id);
            if (flMicrophone == null) {
                break missingId;
            }
            id = R.id.ad_anchor;
            View adAnchor = ViewBindings.findChildViewById(rootView, id);
            if (adAnchor == null) {
                break missingId;
            }
            // The last check; reaching the return below means all thirty-seven lookups succeeded.
            id = R.id.ad_container;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }
            // Arguments match the constructor's parameter order, which for this class is also the
            // lookup order. A new view therefore needs a field, a constructor parameter and
            // assignment, a lookup step, and a position in this call.
            return new TextTranslationBinding((ConstraintLayout) rootView, ivBack, ivCollect, layoutTop, llSrc, tvSrcLang, ivSwap, llDst, tvDstLang, switcher, tvOffline, contentLayout, cvSrc, layoutSwap, tvSrcLangSmall, tvDstLangSmall, etInput, tvPlaceholder, layoutHint, layoutNormal, ivCameraSmall, ivMicrophoneSmall, ivDelete, ivVoice, ivCopy, tvTranslate, layoutResult, tvDetectedLang, tvOutput, ivDstVoice, ivDstCopy, focusAnchor, bottomBar, tvBigTranslate, llNewTranslate, flMicrophone, adAnchor, adContainer);
        }
        // Only reached through a break. getResourceName gives the package-qualified name of the
        // missing id for the message, and the exception is a NullPointerException whichever view
        // was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
