/*
 * Gathers the views of the settings tab layout into final fields. Both inflate overloads create
 * the tree and call bind. bind walks nineteen ids in order, breaks out at the first one absent and
 * throws with its resource name, or else builds the binding. Four of those ids are only checked
 * for presence; the rest land in fields, with the notification switch stored under two names. The
 * root must be a LinearLayout.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/fragment_consent.xml, the settings tab (app.settings.ConsentFragment).
 */
public final class FragmentConsentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Declared as plain View, so bind accepts any view class under the v_vip id.
     */
    @NonNull
    public final View vVip;

    @NonNull
    public final AppCompatTextView tvHistory;

    @NonNull
    public final AppCompatTextView tvFavorite;

    @NonNull
    public final LinearLayout vLanguage;

    @NonNull
    public final TextView tvLanguage;

    @NonNull
    public final LinearLayout vNotify;

    @NonNull
    public final SwitchCompat switchNotification;

    @NonNull
    public final LinearLayout vNotifySetting;

    @NonNull
    public final LinearLayout vWeather;

    @NonNull
    public final LinearLayout vNews;

    @NonNull
    public final LinearLayout vWidget;

    @NonNull
    public final LinearLayout vJj;

    @NonNull
    public final LinearLayout vFeedback;

    @NonNull
    public final LinearLayout vCmp;

    @NonNull
    public final LinearLayout vAbout;

    /** The same view as {@link #switchNotification}, under the name some callers use. */
    @NonNull
    public final SwitchCompat switchStay;

    /**
     * Most parameters are LinearLayout and all are positional, so a reordering in bind would
     * compile and silently attach click targets to the wrong rows. The call in bind follows this
     * order, which differs from the lookup order.
     */
    public FragmentConsentBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat switchNotification,
            @NonNull AppCompatTextView tvFavorite, @NonNull AppCompatTextView tvHistory,
            @NonNull TextView tvLanguage, @NonNull LinearLayout vAbout, @NonNull LinearLayout vCmp,
            @NonNull LinearLayout vFeedback, @NonNull LinearLayout vJj, @NonNull LinearLayout vLanguage,
            @NonNull LinearLayout vNews, @NonNull LinearLayout vNotify, @NonNull LinearLayout vNotifySetting,
            @NonNull View vVip, @NonNull LinearLayout vWeather, @NonNull LinearLayout vWidget) {
        this.rootView = rootView;
        this.switchNotification = switchNotification;
        this.tvFavorite = tvFavorite;
        this.tvHistory = tvHistory;
        this.tvLanguage = tvLanguage;
        this.vAbout = vAbout;
        this.vCmp = vCmp;
        this.vFeedback = vFeedback;
        this.vJj = vJj;
        this.vLanguage = vLanguage;
        this.vNews = vNews;
        this.vNotify = vNotify;
        this.vNotifySetting = vNotifySetting;
        this.vVip = vVip;
        this.vWeather = vWeather;
        this.vWidget = vWidget;
        // Assigned from the constructor argument rather than from a second lookup, so switchStay
        // and switchNotification are always one object. A checked-change listener set through
        // either name replaces one set through the other.
        this.switchStay = switchNotification;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout cast in bind, typed narrower than the View the interface
        // requires.
        return rootView;
    }

    @NonNull
    public static FragmentConsentBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to a null parent and no attach, so the root's own layout params from the XML
        // are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConsentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attach false, so the parent only lends layout params. attachToParent true
        // then adds the root with addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_consent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConsentBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        missingId: {
            // tv_title, iv_leading, tv_version_name and iv_trailing are verified here and below
            // but not kept. Removing any of them from the layout makes bind throw, though no field
            // refers to it.
            id = R.id.tv_title;
            if (ViewBindings.<AppCompatTextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.v_vip;
            View vVip = ViewBindings.findChildViewById(rootView, id);
            if (vVip == null) {
                break missingId;
            }
            id = R.id.iv_leading;
            if (ViewBindings.<AppCompatImageView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_version_name;
            if (ViewBindings.<AppCompatTextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.iv_trailing;
            if (ViewBindings.<AppCompatImageView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // From here on every lookup is stored. The order of these blocks decides which id is
            // named when several are absent: for example, with both tv_history and v_about
            // missing, tv_history is reported.
            id = R.id.tv_history;
            AppCompatTextView tvHistory = ViewBindings.findChildViewById(rootView, id);
            if (tvHistory == null) {
                break missingId;
            }
            id = R.id.tv_favorite;
            AppCompatTextView tvFavorite = ViewBindings.findChildViewById(rootView, id);
            if (tvFavorite == null) {
                break missingId;
            }
            id = R.id.v_language;
            LinearLayout vLanguage = ViewBindings.findChildViewById(rootView, id);
            if (vLanguage == null) {
                break missingId;
            }
            id = R.id.tv_language;
            TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguage == null) {
                break missingId;
            }
            id = R.id.v_notify;
            LinearLayout vNotify = ViewBindings.findChildViewById(rootView, id);
            if (vNotify == null) {
                break missingId;
            }
            id = R.id.switch_notification;
            SwitchCompat switchNotification = ViewBindings.findChildViewById(rootView, id);
            if (switchNotification == null) {
                break missingId;
            }
            id = R.id.v_notify_setting;
            LinearLayout vNotifySetting = ViewBindings.findChildViewById(rootView, id);
            if (vNotifySetting == null) {
                break missingId;
            }
            id = R.id.v_weather;
            LinearLayout vWeather = ViewBindings.findChildViewById(rootView, id);
            if (vWeather == null) {
                break missingId;
            }
            id = R.id.v_news;
            LinearLayout vNews = ViewBindings.findChildViewById(rootView, id);
            if (vNews == null) {
                break missingId;
            }
            id = R.id.v_widget;
            LinearLayout vWidget = ViewBindings.findChildViewById(rootView, id);
            if (vWidget == null) {
                break missingId;
            }
            id = R.id.v_jj;
            LinearLayout vJj = ViewBindings.findChildViewById(rootView, id);
            if (vJj == null) {
                break missingId;
            }
            id = R.id.v_feedback;
            LinearLayout vFeedback = ViewBindings.findChildViewById(rootView, id);
            if (vFeedback == null) {
                break missingId;
            }
            id = R.id.v_cmp;
            LinearLayout vCmp = ViewBindings.findChildViewById(rootView, id);
            if (vCmp == null) {
                break missingId;
            }
            id = R.id.v_about;
            LinearLayout vAbout = ViewBindings.findChildViewById(rootView, id);
            if (vAbout == null) {
                break missingId;
            }
            // Arguments follow the constructor's order, not the lookup order above. The root cast
            // throws ClassCastException if the view is not a LinearLayout.
            return new FragmentConsentBinding((LinearLayout) rootView, switchNotification, tvFavorite, tvHistory, tvLanguage, vAbout, vCmp, vFeedback, vJj, vLanguage, vNews, vNotify, vNotifySetting, vVip, vWeather, vWidget);
        }
        // Reached only by a break, so id is always the last value assigned before the failed
        // lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
