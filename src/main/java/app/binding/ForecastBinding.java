/*
 * Collects the views of one daily forecast row. inflate produces the row layout and hands it to
 * bind, which finds six required children in order and constructs the binding, or throws naming
 * the first id it could not find. The root must be a RelativeLayout.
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
import com.easy.all.language.translate.ui.weather.widget.WeatherLineView;

/**
 * Binding for res/layout/item_weather_daily.xml, a row of the daily forecast (DailyForecastAdapter builds it).
 */
public final class ForecastBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView dayText;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final WeatherLineView lineView;

    @NonNull
    public final TextView maxTempText;

    @NonNull
    public final TextView minTempText;

    @NonNull
    public final View dividerView;

    /**
     * Arguments are positional and dayText, maxTempText and minTempText share a type, so their
     * order here must match the call in bind or the texts would land in the wrong fields without
     * any error.
     */
    public ForecastBinding(@NonNull RelativeLayout rootView, @NonNull View dividerView,
            @NonNull AppCompatImageView iconView, @NonNull WeatherLineView lineView,
            @NonNull TextView dayText, @NonNull TextView maxTempText, @NonNull TextView minTempText) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.iconView = iconView;
        this.lineView = lineView;
        this.dayText = dayText;
        this.maxTempText = maxTempText;
        this.minTempText = minTempText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ForecastBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach, so the row root keeps none of its XML layout params until a
        // parent is involved.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ForecastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, so the root is added only through addView
        // below. attachToParent true with a null parent fails at that call.
        View root = inflater.inflate(R.layout.item_weather_daily, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ForecastBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        missingId: {
            // Lookups run in this order, which fixes which id is reported when several are
            // missing.
            id = R.id.weather_time;
            TextView dayText = ViewBindings.findChildViewById(rootView, id);
            if (dayText == null) {
                break missingId;
            }
            id = R.id.weather_icon;
            AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = R.id.weather_temp_view;
            WeatherLineView lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }
            id = R.id.weather_trans_max_idx;
            TextView maxTempText = ViewBindings.findChildViewById(rootView, id);
            if (maxTempText == null) {
                break missingId;
            }
            id = R.id.weather_trans_min_idx;
            TextView minTempText = ViewBindings.findChildViewById(rootView, id);
            if (minTempText == null) {
                break missingId;
            }
            // The dividerView field holds whatever view carries the data_layout id. Its declared
            // type is plain View, so any view class passes.
            id = R.id.data_layout;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }
            // Casting the root to RelativeLayout throws ClassCastException if bind was given a
            // view of another type.
            return new ForecastBinding((RelativeLayout) rootView, dividerView, iconView, lineView, dayText, maxTempText, minTempText);
        }
        // getResourceName turns the int id that failed into its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
