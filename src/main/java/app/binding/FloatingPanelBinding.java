/*
 * Binds either of two panel layouts into one shape. One is a RelativeLayout-rooted panel (kind 1,
 * built by inflate); the other is a FloatingLayout-rooted one (kind 0, built only through its
 * constructor). Both variants fill the same view fields, but with views of different classes and
 * roles. That is why several field types are widened to View, and why getRoot casts back according
 * to kind. inflate looks up eight children in a fixed order and reports the first one missing.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.easy.all.language.translate.widget.FloatingLayout;
import com.easy.all.language.translate.widget.LoadingView;

public final class FloatingPanelBinding implements ViewBinding {
    /**
     * Set only by the constructors: 0 for the FloatingLayout variant, 1 for the RelativeLayout
     * one. It therefore always agrees with which constructor filled the fields.
     */
    public final int kind;

    @NonNull
    public final ViewGroup rootView;

    @NonNull
    public final FrameLayout buttonSearch;

    @NonNull
    public final AppCompatImageView imageView;

    /**
     * Declared as View because kind 0 stores a LinearLayout here while kind 1 stores an
     * AppCompatImageView. Callers must check kind before casting.
     */
    @NonNull
    public final View ivBackActivity;

    /**
     * Holds a LoadingView for kind 0 and an AppCompatImageView for kind 1.
     */
    @NonNull
    public final View voiceInput;

    /**
     * Holds a TextView for kind 0 and a LottieAnimationView for kind 1.
     */
    @NonNull
    public final View voiceInputAnimate;

    /**
     * Holds an AppCompatTextView for kind 0 and a RelativeLayout for kind 1.
     */
    @NonNull
    public final View voiceInputLayout;

    @NonNull
    public final TextView voiceInputText;

    @NonNull
    public final TextView voiceInputTitle;

    public FloatingPanelBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout buttonSearch, @NonNull AppCompatImageView imageView,
            @NonNull AppCompatImageView ivBackActivity, @NonNull AppCompatImageView voiceInput,
            @NonNull LottieAnimationView voiceInputAnimate,
            @NonNull RelativeLayout voiceInputLayout, @NonNull TextView voiceInputText,
            @NonNull TextView voiceInputTitle) {
        this.kind = 1;
        this.rootView = rootView;
        this.buttonSearch = buttonSearch;
        this.imageView = imageView;
        this.ivBackActivity = ivBackActivity;
        this.voiceInput = voiceInput;
        this.voiceInputAnimate = voiceInputAnimate;
        this.voiceInputLayout = voiceInputLayout;
        this.voiceInputText = voiceInputText;
        this.voiceInputTitle = voiceInputTitle;
    }

    /**
     * Fields are filled by position, not by the parameter names. searchLayout goes to
     * ivBackActivity, floatingButton to imageView, floatingProgress to voiceInput, floatingTitle
     * to voiceInputText, fromLanguage to voiceInputLayout, toLanguage to voiceInputTitle and
     * translate to voiceInputAnimate.
     */
    public FloatingPanelBinding(@NonNull FloatingLayout rootView,
            @NonNull FrameLayout buttonSearch, @NonNull LinearLayout searchLayout,
            @NonNull AppCompatImageView floatingButton,
            @NonNull LoadingView floatingProgress, @NonNull TextView floatingTitle,
            @NonNull AppCompatTextView fromLanguage, @NonNull TextView toLanguage,
            @NonNull TextView translate) {
        this.kind = 0;
        this.rootView = rootView;
        this.buttonSearch = buttonSearch;
        this.ivBackActivity = searchLayout;
        this.imageView = floatingButton;
        this.voiceInput = floatingProgress;
        this.voiceInputText = floatingTitle;
        this.voiceInputLayout = fromLanguage;
        this.voiceInputTitle = toLanguage;
        this.voiceInputAnimate = translate;
    }

    @NonNull
    @Override
    public final View getRoot() {
        switch (this.kind) {
            case 0:
              return (FloatingLayout) rootView;
            default:
              return (RelativeLayout) rootView;
        }
    }

    @NonNull
    public static FloatingPanelBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent) {
        // The inflated root must be a RelativeLayout, because this path always builds the kind 1
        // variant.
        View root = inflater.inflate(2131558899, parent, false);
        int id;
        // id is updated before every lookup, so whenever a lookup returns null the break leaves id
        // naming that view. For example, if the first two views are found and the third is not,
        // the message names the id assigned just before the third lookup.
        missingId: {
            id = 2131362765;
            FrameLayout buttonSearch = (FrameLayout) ViewBindings.findChildViewById(root, 2131362765);
            if (buttonSearch == null) {
                break missingId;
            }
            id = 2131363091;
            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131363091);
            if (imageView == null) {
                break missingId;
            }
            id = 2131363096;
            AppCompatImageView ivBackActivity = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131363096);
            if (ivBackActivity == null) {
                break missingId;
            }
            id = 2131363156;
            AppCompatImageView voiceInput = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131363156);
            if (voiceInput == null) {
                break missingId;
            }
            id = 2131363647;
            LottieAnimationView voiceInputAnimate = (LottieAnimationView) ViewBindings.findChildViewById(root, 2131363647);
            if (voiceInputAnimate == null) {
                break missingId;
            }
            id = 2131363683;
            RelativeLayout voiceInputLayout = (RelativeLayout) ViewBindings.findChildViewById(root, 2131363683);
            if (voiceInputLayout == null) {
                break missingId;
            }
            id = 2131364031;
            TextView voiceInputText = (TextView) ViewBindings.findChildViewById(root, 2131364031);
            if (voiceInputText == null) {
                break missingId;
            }
            id = 2131364123;
            TextView voiceInputTitle = (TextView) ViewBindings.findChildViewById(root, 2131364123);
            if (voiceInputTitle != null) {
                return new FloatingPanelBinding((RelativeLayout) root, buttonSearch, imageView, ivBackActivity, voiceInput, voiceInputAnimate, voiceInputLayout, voiceInputText, voiceInputTitle);
            }
        }
        // Reached only through a break, because the single success path returns from inside the
        // block.
        String idName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
