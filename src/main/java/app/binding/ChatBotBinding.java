/*
 * Binds the chat bot screen layout, exposing its title bar, conversation area, text input panel,
 * speech panel and ad container as typed fields. Views are filled from two sources. bind looks up
 * one set of ids and passes the results to the constructor, and the constructor then finds the
 * remaining fields itself, so every route to an instance checks those views too. Several fields
 * carry names that differ from their ids; for instance, tvTitle holds tv_chat_title and tvChat
 * holds tv_input. Any missing view throws a NullPointerException naming its id, so a returned
 * binding has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/activity_chat_bot.xml (ChatBotActivity builds it with the constructor).
 * The views that ChatBotClickHandler, ChatBotFactory and CallbackAdapter name but the constructor does not
 * take (topPanel, cardStart, clInput, clSpeak, tvEndTxt, ...) are looked up by the constructor.
 */
public final class ChatBotBinding implements ViewBinding {
    /**
     * The layout root. rootLayout is assigned the same object, and both are final, so the two
     * names always refer to one view.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /** The root view, under the name some callers use. */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Filled inside the constructor from top_panel rather than passed in.
     */
    @NonNull
    public final LinearLayout topPanel;

    /**
     * Filled by bind from cl_chat_title_wrapper.
     */
    @NonNull
    public final ConstraintLayout chatTitleWrapper;

    @NonNull
    public final AppCompatImageView ivBack;

    /**
     * Filled by bind from cl_chat_title.
     */
    @NonNull
    public final ConstraintLayout chatTitleLayout;

    @NonNull
    public final AppCompatImageView ivLogo;

    /**
     * Holds tv_chat_title. The separate tv_title view in the same layout is only checked for
     * presence and cannot be reached through this binding.
     */
    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final AppCompatImageView ivSetting;

    @NonNull
    public final CardView cardStart;

    /**
     * Filled from cl_title_bar. The cl_chat view is checked by bind but not kept.
     */
    @NonNull
    public final ConstraintLayout chatContentLayout;

    /**
     * Filled from tv_input, while tvResult below comes from tv_output; tv_output_hint between them
     * is required but not kept.
     */
    @NonNull
    public final AppCompatTextView tvChat;

    @NonNull
    public final AppCompatTextView tvResult;

    @NonNull
    public final AppCompatImageView ivTrans;

    @NonNull
    public final AppCompatImageView ivVoice;

    @NonNull
    public final AppCompatTextView tvEndTxt;

    @NonNull
    public final TextView tvLoading;

    @NonNull
    public final AppCompatImageView ivDialogPlay;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final AppCompatImageView ivAnimFirst;

    @NonNull
    public final AppCompatImageView ivAnimSecond;

    /**
     * Filled from tv_start_language.
     */
    @NonNull
    public final TextView tvTips;

    @NonNull
    public final LinearLayout llTip;

    @NonNull
    public final AppCompatImageView ivTipsPlay;

    @NonNull
    public final AppCompatImageView ivTipTrans;

    @NonNull
    public final AppCompatImageView ivTipVoice;

    @NonNull
    public final TextView tvSuggestion;

    /**
     * Typed as plain View and found by the constructor under v_empty_suggestion.
     */
    @NonNull
    public final View vEmptySuggestion;

    /**
     * A CardView filled from card_end.
     */
    @NonNull
    public final CardView bottomLayout;

    @NonNull
    public final ConstraintLayout clInput;

    /**
     * Filled from edt_input. The ll_chat_input container checked just before it has no field.
     */
    @NonNull
    public final EditText edtInput;

    @NonNull
    public final AppCompatImageView ivInputTip;

    @NonNull
    public final AppCompatImageView ivInputSwitch;

    @NonNull
    public final AppCompatImageView ivInputSend;

    @NonNull
    public final ConstraintLayout clSpeak;

    /**
     * Filled from fg_voice.
     */
    @NonNull
    public final FrameLayout fgVoice;

    @NonNull
    public final AppCompatImageView ivSpeakMic;

    @NonNull
    public final AppCompatImageView ivSpeaking;

    @NonNull
    public final AppCompatImageView ivSpeakTip;

    @NonNull
    public final AppCompatImageView ivSpeakSwitch;

    @NonNull
    public final LinearLayout llSpeakResult;

    @NonNull
    public final AppCompatTextView tvSpeakText;

    @NonNull
    public final TextView tvLang;

    /**
     * Filled from v_divider and typed as plain View.
     */
    @NonNull
    public final View primaryView;

    /**
     * Filled from fl_ad_container, the last id bind checks.
     */
    @NonNull
    public final FrameLayout adContainer;

    /**
     * Stores the views bind found, then looks up fourteen more itself. Because those lookups run
     * here, a caller that builds the binding directly from a root lacking any of them gets the
     * NullPointerException from this constructor. The argument order does not follow bind's lookup
     * order, so arguments must be matched by name and type.
     */
    public ChatBotBinding(@NonNull ConstraintLayout rootView, @NonNull CardView bottomLayout,
            @NonNull ConstraintLayout chatTitleLayout, @NonNull ConstraintLayout chatTitleWrapper,
            @NonNull ConstraintLayout chatContentLayout, @NonNull EditText edtInput,
            @NonNull FrameLayout adContainer, @NonNull FrameLayout fgVoice,
            @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivInputSend,
            @NonNull AppCompatImageView ivInputSwitch, @NonNull AppCompatImageView ivInputTip,
            @NonNull AppCompatImageView ivLogo, @NonNull AppCompatImageView ivSetting,
            @NonNull AppCompatImageView ivSpeakMic, @NonNull AppCompatImageView ivSpeakSwitch,
            @NonNull AppCompatImageView ivSpeakTip, @NonNull AppCompatImageView ivSpeaking,
            @NonNull AppCompatImageView ivTipTrans, @NonNull AppCompatImageView ivTipVoice,
            @NonNull AppCompatImageView ivTrans, @NonNull AppCompatImageView ivVoice,
            @NonNull LinearLayout llSpeakResult, @NonNull AppCompatTextView tvResult,
            @NonNull TextView tvLang, @NonNull AppCompatTextView tvSpeakText, @NonNull TextView tvTips,
            @NonNull AppCompatTextView tvChat, @NonNull TextView tvTitle, @NonNull View primaryView) {
        this.rootView = rootView;
        this.rootLayout = rootView;
        this.bottomLayout = bottomLayout;
        this.chatTitleLayout = chatTitleLayout;
        this.chatTitleWrapper = chatTitleWrapper;
        this.chatContentLayout = chatContentLayout;
        this.edtInput = edtInput;
        this.adContainer = adContainer;
        this.fgVoice = fgVoice;
        this.ivBack = ivBack;
        this.ivInputSend = ivInputSend;
        this.ivInputSwitch = ivInputSwitch;
        this.ivInputTip = ivInputTip;
        this.ivLogo = ivLogo;
        this.ivSetting = ivSetting;
        this.ivSpeakMic = ivSpeakMic;
        this.ivSpeakSwitch = ivSpeakSwitch;
        this.ivSpeakTip = ivSpeakTip;
        this.ivSpeaking = ivSpeaking;
        this.ivTipTrans = ivTipTrans;
        this.ivTipVoice = ivTipVoice;
        this.ivTrans = ivTrans;
        this.ivVoice = ivVoice;
        this.llSpeakResult = llSpeakResult;
        this.tvResult = tvResult;
        this.tvLang = tvLang;
        this.tvSpeakText = tvSpeakText;
        this.tvTips = tvTips;
        this.tvChat = tvChat;
        this.tvTitle = tvTitle;
        this.primaryView = primaryView;
        // These lookups search under the given rootView just as bind does. They run in this order,
        // so the first missing id among them is the one reported.
        this.topPanel = requireView(rootView, R.id.top_panel);
        this.cardStart = requireView(rootView, R.id.card_start);
        this.tvEndTxt = requireView(rootView, R.id.tv_end_txt);
        this.tvLoading = requireView(rootView, R.id.tv_loading);
        this.ivDialogPlay = requireView(rootView, R.id.iv_dialog_play);
        this.tvMessage = requireView(rootView, R.id.tv_message);
        this.ivAnimFirst = requireView(rootView, R.id.iv_anim_first);
        this.ivAnimSecond = requireView(rootView, R.id.iv_anim_second);
        this.llTip = requireView(rootView, R.id.ll_tip);
        this.ivTipsPlay = requireView(rootView, R.id.iv_tips_play);
        this.tvSuggestion = requireView(rootView, R.id.tv_suggestion);
        this.vEmptySuggestion = requireView(rootView, R.id.v_empty_suggestion);
        this.clInput = requireView(rootView, R.id.cl_input);
        this.clSpeak = requireView(rootView, R.id.cl_speak);
    }

    /** Looks up a view that the caller-built constructor does not take. */
    @NonNull
    private static <T extends View> T requireView(@NonNull View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName gives the readable package:type/entry form of the id for the
            // message.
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
    public static ChatBotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatBotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToParent false so that the returned view is the layout root that
        // bind expects. The root is added by hand afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_chat_bot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds, in a fixed order, every id the constructor takes plus six that are only checked, then
     * hands over to the constructor, which performs its own lookups. A layout that passes every
     * check here can still fail inside the constructor.
     */
    @NonNull
    public static ChatBotBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // Each step assigns id before searching, so a break leaves id naming the missing view. For
        // example, with no iv_logo the fourth lookup breaks and the message names iv_logo.
        missingId: {
            id = R.id.cl_chat_title_wrapper;
            ConstraintLayout chatTitleWrapper = ViewBindings.findChildViewById(rootView, id);
            if (chatTitleWrapper == null) {
                break missingId;
            }
            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.cl_chat_title;
            ConstraintLayout chatTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (chatTitleLayout == null) {
                break missingId;
            }
            id = R.id.iv_logo;
            AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }
            // The field named tvTitle is filled from tv_chat_title here; the tv_title checked near
            // the end is a different view.
            id = R.id.tv_chat_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.iv_setting;
            AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivSetting == null) {
                break missingId;
            }
            id = R.id.cl_title_bar;
            ConstraintLayout chatContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (chatContentLayout == null) {
                break missingId;
            }
            id = R.id.cl_chat;
            if (ViewBindings.<ConstraintLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_input;
            AppCompatTextView tvChat = ViewBindings.findChildViewById(rootView, id);
            if (tvChat == null) {
                break missingId;
            }
            id = R.id.tv_output;
            AppCompatTextView tvResult = ViewBindings.findChildViewById(rootView, id);
            if (tvResult == null) {
                break missingId;
            }
            id = R.id.tv_output_hint;
            if (ViewBindings.<AppCompatTextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.iv_trans;
            AppCompatImageView ivTrans = ViewBindings.findChildViewById(rootView, id);
            if (ivTrans == null) {
                break missingId;
            }
            id = R.id.iv_voice;
            AppCompatImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
            if (ivVoice == null) {
                break missingId;
            }
            id = R.id.tv_start_language;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }
            id = R.id.iv_tip_trans;
            AppCompatImageView ivTipTrans = ViewBindings.findChildViewById(rootView, id);
            if (ivTipTrans == null) {
                break missingId;
            }
            id = R.id.iv_tip_voice;
            AppCompatImageView ivTipVoice = ViewBindings.findChildViewById(rootView, id);
            if (ivTipVoice == null) {
                break missingId;
            }
            id = R.id.card_end;
            CardView bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }
            id = R.id.ll_chat_input;
            if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.edt_input;
            EditText edtInput = ViewBindings.findChildViewById(rootView, id);
            if (edtInput == null) {
                break missingId;
            }
            id = R.id.iv_input_tip;
            AppCompatImageView ivInputTip = ViewBindings.findChildViewById(rootView, id);
            if (ivInputTip == null) {
                break missingId;
            }
            id = R.id.iv_input_switch;
            AppCompatImageView ivInputSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ivInputSwitch == null) {
                break missingId;
            }
            id = R.id.iv_input_send;
            AppCompatImageView ivInputSend = ViewBindings.findChildViewById(rootView, id);
            if (ivInputSend == null) {
                break missingId;
            }
            id = R.id.fg_voice;
            FrameLayout fgVoice = ViewBindings.findChildViewById(rootView, id);
            if (fgVoice == null) {
                break missingId;
            }
            id = R.id.iv_speak_mic;
            AppCompatImageView ivSpeakMic = ViewBindings.findChildViewById(rootView, id);
            if (ivSpeakMic == null) {
                break missingId;
            }
            id = R.id.iv_speaking;
            AppCompatImageView ivSpeaking = ViewBindings.findChildViewById(rootView, id);
            if (ivSpeaking == null) {
                break missingId;
            }
            id = R.id.iv_speak_tip;
            AppCompatImageView ivSpeakTip = ViewBindings.findChildViewById(rootView, id);
            if (ivSpeakTip == null) {
                break missingId;
            }
            id = R.id.iv_speak_switch;
            AppCompatImageView ivSpeakSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ivSpeakSwitch == null) {
                break missingId;
            }
            id = R.id.ll_speak_result;
            LinearLayout llSpeakResult = ViewBindings.findChildViewById(rootView, id);
            if (llSpeakResult == null) {
                break missingId;
            }
            id = R.id.tv_speak_text;
            AppCompatTextView tvSpeakText = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeakText == null) {
                break missingId;
            }
            id = R.id.ll_speak_tip;
            if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.lottie_speaking;
            if (ViewBindings.<LottieAnimationView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_lang;
            TextView tvLang = ViewBindings.findChildViewById(rootView, id);
            if (tvLang == null) {
                break missingId;
            }
            // Checked for presence only; the binding has no field for this view.
            id = R.id.tv_title;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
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
            // Arguments follow the constructor's order, not the lookup order above. The root must
            // be a ConstraintLayout for the cast.
            return new ChatBotBinding((ConstraintLayout) rootView, bottomLayout, chatTitleLayout, chatTitleWrapper, chatContentLayout, edtInput, adContainer, fgVoice, ivBack, ivInputSend, ivInputSwitch, ivInputTip, ivLogo, ivSetting, ivSpeakMic, ivSpeakSwitch, ivSpeakTip, ivSpeaking, ivTipTrans, ivTipVoice, ivTrans, ivVoice, llSpeakResult, tvResult, tvLang, tvSpeakText, tvTips, tvChat, tvTitle, primaryView);
        }
        // Reached only through a break, with id still holding the value set just before the failed
        // lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
