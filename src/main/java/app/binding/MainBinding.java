/*
 * Turns the main activity layout into typed fields. inflate builds the tree, and bind looks up
 * fifteen children in a fixed order, stopping at the first null and throwing with that id's
 * resource name. The tab views come as container, icon and label triples for home, phrase, screen
 * and settings, with ivMicrophone standing alone between phrase and screen. A binding is only
 * constructed when all fifteen are found, so no field is ever null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/activity_main.xml: the fragment container, the banner slot and the four tab buttons.
 */
public final class MainBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final FrameLayout flBanner;

    /**
     * vHome, ivHome and tvHome are three separate lookups. The icon and label are direct fields
     * here, not reached through vHome.
     */
    @NonNull
    public final LinearLayout vHome;

    @NonNull
    public final AppCompatImageView ivHome;

    @NonNull
    public final TextView tvHome;

    @NonNull
    public final LinearLayout vPhrase;

    @NonNull
    public final AppCompatImageView ivPhrase;

    @NonNull
    public final TextView tvPhrase;

    /**
     * ivMicrophone has no container or label field of its own, unlike the four tab triples.
     */
    @NonNull
    public final AppCompatImageView ivMicrophone;

    @NonNull
    public final LinearLayout vScreen;

    @NonNull
    public final AppCompatImageView ivScreen;

    @NonNull
    public final TextView tvScreen;

    @NonNull
    public final LinearLayout vSettings;

    @NonNull
    public final AppCompatImageView ivSettings;

    @NonNull
    public final TextView tvSettings;

    /**
     * Arguments follow the same order as the fields and as bind's lookups. Swapping two of the
     * same type, for example tvHome and tvPhrase, compiles but wires the wrong views.
     */
    public MainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flContainer,
            @NonNull FrameLayout flBanner, @NonNull LinearLayout vHome, @NonNull AppCompatImageView ivHome,
            @NonNull TextView tvHome, @NonNull LinearLayout vPhrase, @NonNull AppCompatImageView ivPhrase,
            @NonNull TextView tvPhrase, @NonNull AppCompatImageView ivMicrophone,
            @NonNull LinearLayout vScreen, @NonNull AppCompatImageView ivScreen, @NonNull TextView tvScreen,
            @NonNull LinearLayout vSettings, @NonNull AppCompatImageView ivSettings,
            @NonNull TextView tvSettings) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.flBanner = flBanner;
        this.vHome = vHome;
        this.ivHome = ivHome;
        this.tvHome = tvHome;
        this.vPhrase = vPhrase;
        this.ivPhrase = ivPhrase;
        this.tvPhrase = tvPhrase;
        this.ivMicrophone = ivMicrophone;
        this.vScreen = vScreen;
        this.ivScreen = ivScreen;
        this.tvScreen = tvScreen;
        this.vSettings = vSettings;
        this.ivSettings = ivSettings;
        this.tvSettings = tvSettings;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only, and addView below does the attaching. So
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        missingId: {
            // Lookups run in declaration order, and id always holds the one just tried. So after a
            // break, id names the first missing view. For example, if fl_banner is absent,
            // fl_container has already succeeded and id equals R.id.fl_banner. The message then
            // names fl_banner even if later views are also missing.
            id = R.id.fl_container;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }
            id = R.id.fl_banner;
            FrameLayout flBanner = ViewBindings.findChildViewById(rootView, id);
            if (flBanner == null) {
                break missingId;
            }
            id = R.id.v_home;
            LinearLayout vHome = ViewBindings.findChildViewById(rootView, id);
            if (vHome == null) {
                break missingId;
            }
            id = R.id.iv_home;
            AppCompatImageView ivHome = ViewBindings.findChildViewById(rootView, id);
            if (ivHome == null) {
                break missingId;
            }
            id = R.id.tv_home;
            TextView tvHome = ViewBindings.findChildViewById(rootView, id);
            if (tvHome == null) {
                break missingId;
            }
            id = R.id.v_phrase;
            LinearLayout vPhrase = ViewBindings.findChildViewById(rootView, id);
            if (vPhrase == null) {
                break missingId;
            }
            id = R.id.iv_phrase;
            AppCompatImageView ivPhrase = ViewBindings.findChildViewById(rootView, id);
            if (ivPhrase == null) {
                break missingId;
            }
            id = R.id.tv_phrase;
            TextView tvPhrase = ViewBindings.findChildViewById(rootView, id);
            if (tvPhrase == null) {
                break missingId;
            }
            // ivMicrophone is checked between the phrase and screen triples. A missing microphone
            // view is reported before any missing screen or settings view.
            id = R.id.iv_microphone;
            AppCompatImageView ivMicrophone = ViewBindings.findChildViewById(rootView, id);
            if (ivMicrophone == null) {
                break missingId;
            }
            id = R.id.v_screen;
            LinearLayout vScreen = ViewBindings.findChildViewById(rootView, id);
            if (vScreen == null) {
                break missingId;
            }
            id = R.id.iv_screen;
            AppCompatImageView ivScreen = ViewBindings.findChildViewById(rootView, id);
            if (ivScreen == null) {
                break missingId;
            }
            id = R.id.tv_screen;
            TextView tvScreen = ViewBindings.findChildViewById(rootView, id);
            if (tvScreen == null) {
                break missingId;
            }
            id = R.id.v_settings;
            LinearLayout vSettings = ViewBindings.findChildViewById(rootView, id);
            if (vSettings == null) {
                break missingId;
            }
            id = R.id.iv_settings;
            AppCompatImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
            if (ivSettings == null) {
                break missingId;
            }
            id = R.id.tv_settings;
            TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
            if (tvSettings == null) {
                break missingId;
            }
            // The cast needs a ConstraintLayout root. A different root type throws
            // ClassCastException even after all fifteen lookups succeeded.
            return new MainBinding((ConstraintLayout) rootView, flContainer, flBanner, vHome, ivHome, tvHome, vPhrase, ivPhrase, tvPhrase, ivMicrophone, vScreen, ivScreen, tvScreen, vSettings, ivSettings, tvSettings);
        }
        // Reached only through a break, since the labelled block otherwise returns a binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
