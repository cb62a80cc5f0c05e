/*
 * Binds the push settings screen's layout to typed fields. bind checks seventeen ids under the
 * root in layout order, keeps fifteen of the views, and wraps them with the ConstraintLayout root;
 * inflate feeds a fresh view tree into bind. Six of the kept pairs are a LinearLayout row with its
 * SwitchCompat (news, history today, daily, reminder, weather, worder), and fl_ad is a
 * FrameLayout. The first id not found stops binding with an exception naming it, so a returned
 * binding holds every field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/activity_push_setting.xml (PushSettingActivity builds it).
 */
public final class ActivityPushSettingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View vTopSpace;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final LinearLayout llNews;

    @NonNull
    public final SwitchCompat swNews;

    @NonNull
    public final LinearLayout llHistoryToday;

    @NonNull
    public final SwitchCompat swHistoryToday;

    @NonNull
    public final LinearLayout llDaily;

    @NonNull
    public final SwitchCompat swDaily;

    @NonNull
    public final LinearLayout llReminder;

    @NonNull
    public final SwitchCompat swReminder;

    @NonNull
    public final LinearLayout llWeather;

    @NonNull
    public final SwitchCompat swWeather;

    @NonNull
    public final LinearLayout llWorder;

    @NonNull
    public final SwitchCompat swWorder;

    @NonNull
    public final FrameLayout flAd;

    /**
     * The parameters come in name order, not in field order. A new view must be added at the same
     * position here and in the constructor call at the end of bind. The LinearLayout and
     * SwitchCompat runs share types, so a swap between them still compiles but binds the wrong
     * views.
     */
    public ActivityPushSettingBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flAd,
            @NonNull AppCompatImageView ivBack, @NonNull LinearLayout llDaily,
            @NonNull LinearLayout llHistoryToday, @NonNull LinearLayout llNews,
            @NonNull LinearLayout llReminder, @NonNull LinearLayout llWeather, @NonNull LinearLayout llWorder,
            @NonNull SwitchCompat swDaily, @NonNull SwitchCompat swHistoryToday, @NonNull SwitchCompat swNews,
            @NonNull SwitchCompat swReminder, @NonNull SwitchCompat swWeather, @NonNull SwitchCompat swWorder,
            @NonNull View vTopSpace) {
        this.rootView = rootView;
        this.flAd = flAd;
        this.ivBack = ivBack;
        this.llDaily = llDaily;
        this.llHistoryToday = llHistoryToday;
        this.llNews = llNews;
        this.llReminder = llReminder;
        this.llWeather = llWeather;
        this.llWorder = llWorder;
        this.swDaily = swDaily;
        this.swHistoryToday = swHistoryToday;
        this.swNews = swNews;
        this.swReminder = swReminder;
        this.swWeather = swWeather;
        this.swWorder = swWorder;
        this.vTopSpace = vTopSpace;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPushSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPushSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the root gets layout params from it. Inflating without
        // attaching keeps the return value the layout's root rather than the parent.
        View root = inflater.inflate(R.layout.activity_push_setting, parent, false);
        if (attachToParent) {
            // This runs only when attachToParent is true, and then parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPushSettingBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // Every lookup first stores its id, so a break leaves id naming the missing view. Falling
        // out of the block only happens through a break, because success returns from inside it.
        missingId: {
            id = R.id.v_top_space;
            View vTopSpace = ViewBindings.findChildViewById(rootView, id);
            if (vTopSpace == null) {
                break missingId;
            }
            // The title bar and the title text are required here but not kept in any field.
            // Removing either one from the layout still makes bind throw, even though no code
            // reads it through this binding.
            id = R.id.cl_title_bar;
            if (ViewBindings.<ConstraintLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.tv_title;
            if (ViewBindings.<AppCompatTextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // Each row container and its switch are looked up as a pair, and both must exist.
            // Assigning the found view to a typed local throws ClassCastException if the id
            // belongs to a view of another type.
            id = R.id.ll_news;
            LinearLayout llNews = ViewBindings.findChildViewById(rootView, id);
            if (llNews == null) {
                break missingId;
            }
            id = R.id.sw_news;
            SwitchCompat swNews = ViewBindings.findChildViewById(rootView, id);
            if (swNews == null) {
                break missingId;
            }
            id = R.id.ll_history_today;
            LinearLayout llHistoryToday = ViewBindings.findChildViewById(rootView, id);
            if (llHistoryToday == null) {
                break missingId;
            }
            id = R.id.sw_history_today;
            SwitchCompat swHistoryToday = ViewBindings.findChildViewById(rootView, id);
            if (swHistoryToday == null) {
                break missingId;
            }
            id = R.id.ll_daily;
            LinearLayout llDaily = ViewBindings.findChildViewById(rootView, id);
            if (llDaily == null) {
                break missingId;
            }
            id = R.id.sw_daily;
            SwitchCompat swDaily = ViewBindings.findChildViewById(rootView, id);
            if (swDaily == null) {
                break missingId;
            }
            id = R.id.ll_reminder;
            LinearLayout llReminder = ViewBindings.findChildViewById(rootView, id);
            if (llReminder == null) {
                break missingId;
            }
            id = R.id.sw_reminder;
            SwitchCompat swReminder = ViewBindings.findChildViewById(rootView, id);
            if (swReminder == null) {
                break missingId;
            }
            id = R.id.ll_weather;
            LinearLayout llWeather = ViewBindings.findChildViewById(rootView, id);
            if (llWeather == null) {
                break missingId;
            }
            id = R.id.sw_weather;
            SwitchCompat swWeather = ViewBindings.findChildViewById(rootView, id);
            if (swWeather == null) {
                break missingId;
            }
            id = R.id.ll_worder;
            LinearLayout llWorder = ViewBindings.findChildViewById(rootView, id);
            if (llWorder == null) {
                break missingId;
            }
            id = R.id.sw_worder;
            SwitchCompat swWorder = ViewBindings.findChildViewById(rootView, id);
            if (swWorder == null) {
                break missingId;
            }
            // fl_ad is checked last. If it is missing together with an earlier view, the earlier
            // view's id is the one reported.
            id = R.id.fl_ad;
            FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
            if (flAd == null) {
                break missingId;
            }
            // The cast requires a ConstraintLayout root. The arguments follow the constructor's
            // name order, not the order in which the views were found.
            return new ActivityPushSettingBinding((ConstraintLayout) rootView, flAd, ivBack, llDaily, llHistoryToday, llNews, llReminder, llWeather, llWorder, swDaily, swHistoryToday, swNews, swReminder, swWeather, swWorder, vTopSpace);
        }
        // If sw_weather were absent, id would still hold R.id.sw_weather here. The message would
        // then end with "<package>:id/sw_weather".
        String missingId = rootView.getResources().getResourceName(id);
        // Callers see a NullPointerException rather than a resource error, so a handler aimed at
        // missing views must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
