/*
 * Wraps one hourly forecast column. inflate builds the item layout, and bind finds its three
 * required children (the time text, the icon and the temperature text) in that order. It throws
 * with the resource name of the first one absent. The root must be a RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/item_weather_hourly.xml, a column of the hourly forecast (HourlyForecastAdapter
 * builds it).
 */
public final class HeaderBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final TextView tempText;

    /**
     * timeText and tempText are both TextView and positional, so swapping them compiles yet shows
     * values in the wrong places. bind passes iconView first though it finds it second.
     */
    public HeaderBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView iconView,
            @NonNull TextView timeText, @NonNull TextView tempText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.timeText = timeText;
        this.tempText = tempText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach. addView below attaches only when asked, and
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_weather_hourly, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        missingId: {
            id = R.id.weather_query_txt;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }
            id = R.id.weather_icon;
            AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            // The temperature field reads the weather_trans_min_idx id, the same id the daily
            // forecast row uses for its minimum temperature text.
            id = R.id.weather_trans_min_idx;
            TextView tempText = ViewBindings.findChildViewById(rootView, id);
            if (tempText == null) {
                break missingId;
            }
            return new HeaderBinding((RelativeLayout) rootView, iconView, timeText, tempText);
        }
        // Reached only by a break, so id holds the missing view's id, and its resource name goes
        // into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
