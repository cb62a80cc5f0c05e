/*
 * Holds typed references to the views of the activity_chat_trans layout, a start side and an end
 * side that mirror each other. bind searches the inflated root for 27 ids in order and passes 22
 * of the views it finds, plus the root, to the constructor. The constructor stores those views and
 * looks up four more views itself. It then sets fourteen alias fields that point to views it
 * already holds. A missing view on either path ends in a NullPointerException that names its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;
import com.easy.all.language.translate.ui.widget.AITypeSwitcher;
import com.easy.all.language.translate.widget.LoadingView;

/**
 * Binding for res/layout/activity_chat_trans.xml (ChatTransActivity builds it with the constructor).
 * Helpers written against other versions of the screen use other names: those that name the same view are
 * second fields on it; firstHintView, secondHintView, mainStateView and otherStateView are views of their own,
 * looked up by the constructor. databinding.ActivityChatTransBinding in ChatTransClickHandler and
 * ChatTransRequestJob names this same layout.
 */
public final class ChatTransBinding implements ViewBinding {
    /**
     * bind casts the given root to ConstraintLayout, so the layout's root must be a
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivSetting;

    @NonNull
    public final AITypeSwitcher aiTypeSwitcher;

    /**
     * The start-side fields from here down to ivVoiceStart come from the start card's ids, such as
     * v_language_start, tv_start_language, tv_label_start, tv_input, loading_start, iv_speak_start
     * and iv_voice_start.
     */
    @NonNull
    public final FrameLayout vLanguageStart;

    @NonNull
    public final TextView startLanguageView;

    @NonNull
    public final AppCompatTextView startLabelView;

    @NonNull
    public final AppCompatTextView inputView;

    /**
     * Not a constructor parameter. It is found by id first_hint_view inside the constructor, so a
     * caller that builds the binding directly gets it too.
     */
    @NonNull
    public final TextView firstHintView;

    /**
     * Found by id main_state_view inside the constructor rather than by bind.
     */
    @NonNull
    public final View mainStateView;

    @NonNull
    public final LoadingView firstLoadingView;

    @NonNull
    public final AppCompatImageView ivSpeakStart;

    @NonNull
    public final AppCompatImageView ivVoiceStart;

    /**
     * Bound to expand_icon. Together with ivSwap and expandContent, it is one of the views that
     * sit between the two cards in bind's order.
     */
    @NonNull
    public final ConstraintLayout expandIcon;

    @NonNull
    public final AppCompatImageView ivSwap;

    /**
     * A Space bound to id expand_content.
     */
    @NonNull
    public final Space expandContent;

    /**
     * The end-side fields from here down to ivVoiceEnd mirror the start side, using ids such as
     * v_language_end, tv_end_language, tv_output, loading_end and iv_speak_end.
     */
    @NonNull
    public final FrameLayout vLanguageEnd;

    @NonNull
    public final TextView endLanguageView;

    @NonNull
    public final AppCompatTextView endLabelView;

    @NonNull
    public final AppCompatTextView outputView;

    /**
     * Found by id second_hint_view inside the constructor.
     */
    @NonNull
    public final TextView secondHintView;

    /**
     * Found by id other_state_view inside the constructor.
     */
    @NonNull
    public final View otherStateView;

    @NonNull
    public final LoadingView secondLoadingView;

    @NonNull
    public final AppCompatImageView ivSpeakEnd;

    @NonNull
    public final AppCompatImageView ivVoiceEnd;

    /**
     * Bound to the view with id v_divider.
     */
    @NonNull
    public final View primaryView;

    /**
     * Bound to fl_ad_container, the last id bind checks.
     */
    @NonNull
    public final FrameLayout adContainer;

    /** The same view as {@link #aiTypeSwitcher}, under the name some callers use. */
    @NonNull
    public final AITypeSwitcher aiSelectView;

    /** The same view as {@link #startLanguageView}, under the name some callers use. */
    @NonNull
    public final TextView sourceLanguageText;

    /** The same view as {@link #inputView}, under the name some callers use. */
    @NonNull
    public final AppCompatTextView tvMainText;

    /** The same view as {@link #inputView}, under the name some callers use. */
    @NonNull
    public final AppCompatTextView firstTextView;

    /** The same view as {@link #inputView}, under the name some callers use. */
    @NonNull
    public final AppCompatTextView inputText;

    /** The same view as {@link #firstLoadingView}, under the name some callers use. */
    @NonNull
    public final LoadingView loadingMain;

    /** The same view as {@link #ivSpeakStart}, under the name some callers use. */
    @NonNull
    public final AppCompatImageView ivMainSpeaker;

    /** The same view as {@link #ivSpeakStart}, under the name some callers use. */
    @NonNull
    public final AppCompatImageView sourcePlayIcon;

    /** The same view as {@link #endLanguageView}, under the name some callers use. */
    @NonNull
    public final TextView targetLanguageText;

    /** The same view as {@link #outputView}, under the name some callers use. */
    @NonNull
    public final AppCompatTextView tvOtherText;

    /** The same view as {@link #outputView}, under the name some callers use. */
    @NonNull
    public final AppCompatTextView secondTextView;

    /** The same view as {@link #secondLoadingView}, under the name some callers use. */
    @NonNull
    public final LoadingView loadingOther;

    /** The same view as {@link #ivSpeakEnd}, under the name some callers use. */
    @NonNull
    public final AppCompatImageView ivOtherSpeaker;

    /** The same view as {@link #ivSpeakEnd}, under the name some callers use. */
    @NonNull
    public final AppCompatImageView targetPlayIcon;

    /**
     * Both bind and direct callers end up here. Beyond storing its arguments, it searches rootView
     * for four more views, so it can throw even when every argument is non-null. The views passed
     * in must come from the same tree as rootView.
     */
    public ChatTransBinding(@NonNull ConstraintLayout rootView, @NonNull Space expandContent,
            @NonNull ConstraintLayout expandIcon, @NonNull FrameLayout adContainer,
            @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivSetting,
            @NonNull AppCompatImageView ivSpeakEnd, @NonNull AppCompatImageView ivSpeakStart,
            @NonNull AppCompatImageView ivSwap, @NonNull AppCompatImageView ivVoiceEnd,
            @NonNull AppCompatImageView ivVoiceStart, @NonNull AITypeSwitcher aiTypeSwitcher,
            @NonNull LoadingView firstLoadingView, @NonNull LoadingView secondLoadingView,
            @NonNull TextView endLanguageView, @NonNull AppCompatTextView outputView,
            @NonNull AppCompatTextView endLabelView, @NonNull AppCompatTextView startLabelView,
            @NonNull TextView startLanguageView, @NonNull AppCompatTextView inputView,
            @NonNull View primaryView, @NonNull FrameLayout vLanguageEnd,
            @NonNull FrameLayout vLanguageStart) {
        this.rootView = rootView;
        this.expandContent = expandContent;
        this.expandIcon = expandIcon;
        this.adContainer = adContainer;
        this.ivBack = ivBack;
        this.ivSetting = ivSetting;
        this.ivSpeakEnd = ivSpeakEnd;
        this.ivSpeakStart = ivSpeakStart;
        this.ivSwap = ivSwap;
        this.ivVoiceEnd = ivVoiceEnd;
        this.ivVoiceStart = ivVoiceStart;
        this.aiTypeSwitcher = aiTypeSwitcher;
        this.firstLoadingView = firstLoadingView;
        this.secondLoadingView = secondLoadingView;
        this.endLanguageView = endLanguageView;
        this.outputView = outputView;
        this.endLabelView = endLabelView;
        this.startLabelView = startLabelView;
        this.startLanguageView = startLanguageView;
        this.inputView = inputView;
        this.primaryView = primaryView;
        this.vLanguageEnd = vLanguageEnd;
        this.vLanguageStart = vLanguageStart;
        // These lookups run after the fields above are assigned. They search the tree under
        // rootView, so the root must already contain the hint and state views.
        this.firstHintView = requireView(rootView, R.id.first_hint_view);
        this.mainStateView = requireView(rootView, R.id.main_state_view);
        this.secondHintView = requireView(rootView, R.id.second_hint_view);
        this.otherStateView = requireView(rootView, R.id.other_state_view);
        // Each alias is the same object as the field it copies, so a change made through either
        // name shows on the same view. Nothing is looked up again.
        this.aiSelectView = aiTypeSwitcher;
        this.sourceLanguageText = startLanguageView;
        this.tvMainText = inputView;
        this.firstTextView = inputView;
        this.inputText = inputView;
        this.loadingMain = firstLoadingView;
        this.ivMainSpeaker = ivSpeakStart;
        this.sourcePlayIcon = ivSpeakStart;
        this.targetLanguageText = endLanguageView;
        this.tvOtherText = outputView;
        this.secondTextView = outputView;
        this.loadingOther = secondLoadingView;
        this.ivOtherSpeaker = ivSpeakEnd;
        this.targetPlayIcon = ivSpeakEnd;
    }

    /** Looks up a view that the caller-built constructor does not take. */
    @NonNull
    private static <T extends View> T requireView(@NonNull View rootView, int id) {
        // T is erased to View here. If the id names a view of another class, the
        // ClassCastException comes from the assignment in the constructor, not from this method.
        T view = ViewBindings.findChildViewById(rootView, id);
        // The message matches the one bind throws, so a missing view reads the same whichever path
        // found it.
        if (view == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatTransBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatTransBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // As with the dialog binding, the layout is inflated with attachToRoot false and added by
        // hand. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_chat_trans, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatTransBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // Every step sets id before its lookup, so a break leaves id at the first missing view.
        // When several are absent, the order of the checks decides which id is reported.
        missingId: {
            // cl_title_bar, space_top, card_start, space_bottom and card_end are checked only for
            // presence and are not passed on. A layout missing any of them still fails here.
            id = R.id.cl_title_bar;
            if (ViewBindings.<ConstraintLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.iv_setting;
            AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivSetting == null) {
                break missingId;
            }
            id = R.id.ai_type_switcher;
            AITypeSwitcher aiTypeSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (aiTypeSwitcher == null) {
                break missingId;
            }
            id = R.id.space_top;
            if (ViewBindings.<Space>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.card_start;
            if (ViewBindings.<CardView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.v_language_start;
            FrameLayout vLanguageStart = ViewBindings.findChildViewById(rootView, id);
            if (vLanguageStart == null) {
                break missingId;
            }
            id = R.id.tv_start_language;
            TextView startLanguageView = ViewBindings.findChildViewById(rootView, id);
            if (startLanguageView == null) {
                break missingId;
            }
            id = R.id.tv_label_start;
            AppCompatTextView startLabelView = ViewBindings.findChildViewById(rootView, id);
            if (startLabelView == null) {
                break missingId;
            }
            id = R.id.tv_input;
            AppCompatTextView inputView = ViewBindings.findChildViewById(rootView, id);
            if (inputView == null) {
                break missingId;
            }
            id = R.id.loading_start;
            LoadingView firstLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (firstLoadingView == null) {
                break missingId;
            }
            id = R.id.iv_speak_start;
            AppCompatImageView ivSpeakStart = ViewBindings.findChildViewById(rootView, id);
            if (ivSpeakStart == null) {
                break missingId;
            }
            id = R.id.iv_voice_start;
            AppCompatImageView ivVoiceStart = ViewBindings.findChildViewById(rootView, id);
            if (ivVoiceStart == null) {
                break missingId;
            }
            id = R.id.expand_icon;
            ConstraintLayout expandIcon = ViewBindings.findChildViewById(rootView, id);
            if (expandIcon == null) {
                break missingId;
            }
            id = R.id.iv_swap;
            AppCompatImageView ivSwap = ViewBindings.findChildViewById(rootView, id);
            if (ivSwap == null) {
                break missingId;
            }
            id = R.id.expand_content;
            Space expandContent = ViewBindings.findChildViewById(rootView, id);
            if (expandContent == null) {
                break missingId;
            }
            id = R.id.space_bottom;
            if (ViewBindings.<Space>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.card_end;
            if (ViewBindings.<CardView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.v_language_end;
            FrameLayout vLanguageEnd = ViewBindings.findChildViewById(rootView, id);
            if (vLanguageEnd == null) {
                break missingId;
            }
            id = R.id.tv_end_language;
            TextView endLanguageView = ViewBindings.findChildViewById(rootView, id);
            if (endLanguageView == null) {
                break missingId;
            }
            id = R.id.tv_label_end;
            AppCompatTextView endLabelView = ViewBindings.findChildViewById(rootView, id);
            if (endLabelView == null) {
                break missingId;
            }
            id = R.id.tv_output;
            AppCompatTextView outputView = ViewBindings.findChildViewById(rootView, id);
            if (outputView == null) {
                break missingId;
            }
            id = R.id.loading_end;
            LoadingView secondLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (secondLoadingView == null) {
                break missingId;
            }
            id = R.id.iv_speak_end;
            AppCompatImageView ivSpeakEnd = ViewBindings.findChildViewById(rootView, id);
            if (ivSpeakEnd == null) {
                break missingId;
            }
            id = R.id.iv_voice_end;
            AppCompatImageView ivVoiceEnd = ViewBindings.findChildViewById(rootView, id);
            if (ivVoiceEnd == null) {
                break missingId;
            }
            id = R.id.v_divider;
            View primaryView = ViewBindings.findChildViewById(rootView, id);
            if (primaryView == null) {
                break missingId;
            }
            id = R.id.fl_ad_container;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }
            // This is reached only when all 27 lookups succeed. The constructor then runs its own
            // four lookups, so a missing hint or state view is reported only after everything
            // checked here was found.
            return new ChatTransBinding((ConstraintLayout) rootView, expandContent, expandIcon, adContainer, ivBack, ivSetting, ivSpeakEnd, ivSpeakStart, ivSwap, ivVoiceEnd, ivVoiceStart, aiTypeSwitcher, firstLoadingView, secondLoadingView, endLanguageView, outputView, endLabelView, startLabelView, startLanguageView, inputView, primaryView, vLanguageEnd, vLanguageStart);
        }
        // For example, if tv_input is absent, id was last set at that step, so the message names
        // tv_input even if tv_output is also missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
