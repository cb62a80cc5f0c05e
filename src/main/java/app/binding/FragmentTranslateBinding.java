/*
 * Turns the home tab layout into a set of final view references. inflate builds the tree and calls
 * bind. bind looks up twenty-one ids in a fixed order, stops at the first one absent and throws
 * naming it, and otherwise passes every found view to build the binding. Each looked-up view lands
 * in a field, and the one switch is stored under two names. The root must be a ConstraintLayout
 * for the cast to succeed.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;
import com.easy.all.language.translate.ui.widget.AITypeSwitcher;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binding for res/layout/fragment_translate.xml, the home tab (app.home.handlers.HomeFragment).
 * HomeBinding and app.binding.FragmentHomeBinding in older callers name this same layout.
 */
public final class FragmentTranslateBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * vAnimBg and vEtBg are typed as plain View, so bind accepts any view class under those ids.
     */
    @NonNull
    public final View vAnimBg;

    @NonNull
    public final AppCompatImageView ivWeather;

    @NonNull
    public final ShimmerFrameLayout shimmer;

    @NonNull
    public final AppCompatImageView ivNoAd;

    @NonNull
    public final AppCompatImageView ivVip;

    @NonNull
    public final TextView tvDiscount;

    @NonNull
    public final LinearLayout vLanguageStart;

    @NonNull
    public final TextView tvLanguageStart;

    @NonNull
    public final AppCompatImageView ivLanguageSelectMid;

    @NonNull
    public final LinearLayout vLanguageEnd;

    @NonNull
    public final TextView tvLanguageEnd;

    /**
     * A custom view class. If a view of another class sits under ai_type_switcher, bind throws
     * ClassCastException rather than treating it as missing.
     */
    @NonNull
    public final AITypeSwitcher aiTypeSwitcher;

    @NonNull
    public final View vEtBg;

    @NonNull
    public final AppCompatImageView ivCopy;

    @NonNull
    public final LinearLayout suggestionLayout;

    @NonNull
    public final AppCompatImageView ibChat;

    @NonNull
    public final AppCompatImageView ibCamera;

    @NonNull
    public final LinearLayout vFile;

    @NonNull
    public final LinearLayout vAiLanguage;

    @NonNull
    public final LinearLayout vOffline;

    @NonNull
    public final SwitchCompat switchButton;

    /** The same view as {@link #switchButton}, under the name some callers use. */
    @NonNull
    public final SwitchCompat toggleSwitch;

    /**
     * Twenty-two positional parameters, passed by bind in this same order, which also matches the
     * lookup order. Adding a view therefore means extending the field list, this signature, the
     * lookup and the call together.
     */
    public FragmentTranslateBinding(@NonNull ConstraintLayout rootView, @NonNull View vAnimBg,
            @NonNull AppCompatImageView ivWeather, @NonNull ShimmerFrameLayout shimmer,
            @NonNull AppCompatImageView ivNoAd, @NonNull AppCompatImageView ivVip,
            @NonNull TextView tvDiscount, @NonNull LinearLayout vLanguageStart,
            @NonNull TextView tvLanguageStart, @NonNull AppCompatImageView ivLanguageSelectMid,
            @NonNull LinearLayout vLanguageEnd, @NonNull TextView tvLanguageEnd,
            @NonNull AITypeSwitcher aiTypeSwitcher, @NonNull View vEtBg, @NonNull AppCompatImageView ivCopy,
            @NonNull LinearLayout suggestionLayout, @NonNull AppCompatImageView ibChat,
            @NonNull AppCompatImageView ibCamera, @NonNull LinearLayout vFile,
            @NonNull LinearLayout vAiLanguage, @NonNull LinearLayout vOffline,
            @NonNull SwitchCompat switchButton) {
        this.rootView = rootView;
        this.vAnimBg = vAnimBg;
        this.ivWeather = ivWeather;
        this.shimmer = shimmer;
        this.ivNoAd = ivNoAd;
        this.ivVip = ivVip;
        this.tvDiscount = tvDiscount;
        this.vLanguageStart = vLanguageStart;
        this.tvLanguageStart = tvLanguageStart;
        this.ivLanguageSelectMid = ivLanguageSelectMid;
        this.vLanguageEnd = vLanguageEnd;
        this.tvLanguageEnd = tvLanguageEnd;
        this.aiTypeSwitcher = aiTypeSwitcher;
        this.vEtBg = vEtBg;
        this.ivCopy = ivCopy;
        this.suggestionLayout = suggestionLayout;
        this.ibChat = ibChat;
        this.ibCamera = ibCamera;
        this.vFile = vFile;
        this.vAiLanguage = vAiLanguage;
        this.vOffline = vOffline;
        this.switchButton = switchButton;
        // No separate lookup backs this field, so the layout needs only the one switch_button id.
        this.toggleSwitch = switchButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout fixed in the constructor. The covariant return type lets
        // callers use constraint APIs without casting.
        return rootView;
    }

    @NonNull
    public static FragmentTranslateBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach, so the XML root's layout params are dropped and the caller
        // must attach the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTranslateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches. addView below attaches only when asked, and throws if
        // parent is null.
        View root = inflater.inflate(R.layout.fragment_translate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTranslateBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // Each step sets id before its lookup, so any break leaves id naming exactly the view that
        // was missing.
        missingId: {
            // Order matters for reporting: if ib_chat and switch_button are both absent, only
            // ib_chat is named, since nothing after the first break runs.
            id = R.id.v_anim_bg;
            View vAnimBg = ViewBindings.findChildViewById(rootView, id);
            if (vAnimBg == null) {
                break missingId;
            }
            id = R.id.iv_weather;
            AppCompatImageView ivWeather = ViewBindings.findChildViewById(rootView, id);
            if (ivWeather == null) {
                break missingId;
            }
            id = R.id.shimmer;
            // The generic lookup returns null when the id is absent, but assigning to a typed
            // local forces a cast. A view of the wrong class therefore fails here with
            // ClassCastException instead of reaching the null check.
            ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
            if (shimmer == null) {
                break missingId;
            }
            id = R.id.iv_no_ad;
            AppCompatImageView ivNoAd = ViewBindings.findChildViewById(rootView, id);
            if (ivNoAd == null) {
                break missingId;
            }
            id = R.id.iv_vip;
            AppCompatImageView ivVip = ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }
            id = R.id.tv_discount;
            TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscount == null) {
                break missingId;
            }
            id = R.id.v_language_start;
            LinearLayout vLanguageStart = ViewBindings.findChildViewById(rootView, id);
            if (vLanguageStart == null) {
                break missingId;
            }
            id = R.id.tv_language_start;
            TextView tvLanguageStart = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguageStart == null) {
                break missingId;
            }
            id = R.id.iv_language_select_mid;
            AppCompatImageView ivLanguageSelectMid = ViewBindings.findChildViewById(rootView, id);
            if (ivLanguageSelectMid == null) {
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
            id = R.id.v_et_bg;
            View vEtBg = ViewBindings.findChildViewById(rootView, id);
            if (vEtBg == null) {
                break missingId;
            }
            id = R.id.iv_copy;
            AppCompatImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
            if (ivCopy == null) {
                break missingId;
            }
            id = R.id.suggestion_layout;
            LinearLayout suggestionLayout = ViewBindings.findChildViewById(rootView, id);
            if (suggestionLayout == null) {
                break missingId;
            }
            id = R.id.ib_chat;
            AppCompatImageView ibChat = ViewBindings.findChildViewById(rootView, id);
            if (ibChat == null) {
                break missingId;
            }
            id = R.id.ib_camera;
            AppCompatImageView ibCamera = ViewBindings.findChildViewById(rootView, id);
            if (ibCamera == null) {
                break missingId;
            }
            id = R.id.v_file;
            LinearLayout vFile = ViewBindings.findChildViewById(rootView, id);
            if (vFile == null) {
                break missingId;
            }
            id = R.id.v_ai_language;
            LinearLayout vAiLanguage = ViewBindings.findChildViewById(rootView, id);
            if (vAiLanguage == null) {
                break missingId;
            }
            id = R.id.v_offline;
            LinearLayout vOffline = ViewBindings.findChildViewById(rootView, id);
            if (vOffline == null) {
                break missingId;
            }
            id = R.id.switch_button;
            SwitchCompat switchButton = ViewBindings.findChildViewById(rootView, id);
            if (switchButton == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout. A root of another type throws
            // ClassCastException only after all twenty-one lookups have passed.
            return new FragmentTranslateBinding((ConstraintLayout) rootView, vAnimBg, ivWeather, shimmer, ivNoAd, ivVip, tvDiscount, vLanguageStart, tvLanguageStart, ivLanguageSelectMid, vLanguageEnd, tvLanguageEnd, aiTypeSwitcher, vEtBg, ivCopy, suggestionLayout, ibChat, ibCamera, vFile, vAiLanguage, vOffline, switchButton);
        }
        // Only reached through a break, since the block otherwise returns. getResourceName gives
        // the full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
