/*
 * Holds typed references to the views of the weather screen layout, found once so callers can
 * reach each view without repeated id lookups. The static inflate methods build the layout tree
 * and hand its root to bind. bind finds each required child by id in a fixed order and passes the
 * results to the constructor. The constructor stores them, looks up one more view itself and sets
 * an alias field. A missing view ends the work with a NullPointerException that names the resource
 * of the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;
import com.easy.all.language.translate.ui.weather.widget.WeatherAqiView;

/**
 * Binding for res/layout/activity_weather.xml (WeatherActivity builds it with the constructor, in the order
 * of the view ids). llTitle, which the constructor does not take, is looked up by it. WeatherImageListener
 * calls the background image backgroundImage; ValueHolder names this layout databinding.ActivityWeatherBinding.
 */
public final class WeatherBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot. bind casts the view it is given to
     * RelativeLayout only after every lookup succeeds, so a root of another class fails with
     * ClassCastException at that point.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Found under the id ll_empty, so the id and the field name differ; search the layout for
     * ll_empty, not for this name, when changing it.
     */
    @NonNull
    public final LinearLayout layoutNoNetwork;

    /**
     * Found under the id nsv_weather.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RelativeLayout adContainer;

    @NonNull
    public final TextView tvRefresh;

    @NonNull
    public final AppCompatImageView ivBackground;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivLocation;

    @NonNull
    public final RelativeLayout rlUnit;

    @NonNull
    public final TextView tvUnit;

    /**
     * The only field that bind does not look up; the constructor resolves it through requireView,
     * so it is filled even when a caller builds the binding directly.
     */
    @NonNull
    public final LinearLayout llTitle;

    /**
     * Looked up by bind under the id tv_message, not an id that matches this field's name.
     */
    @NonNull
    public final TextView tvCity;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final RelativeLayout permissionView;

    @NonNull
    public final LinearLayout llAlert;

    @NonNull
    public final TextView tvAlert;

    @NonNull
    public final TextView tvTemperature;

    @NonNull
    public final TextView tvTemperatureUnit;

    @NonNull
    public final TextView tvDayTemperature;

    @NonNull
    public final TextView tvWeather;

    @NonNull
    public final TextView tvWind;

    @NonNull
    public final RecyclerView rvHourly;

    @NonNull
    public final RecyclerView rvDaily;

    @NonNull
    public final TextView tvHumidityText;

    @NonNull
    public final TextView tvHumidity;

    @NonNull
    public final AppCompatImageView ivHumidityInfo;

    @NonNull
    public final WeatherAqiView aqiView;

    @NonNull
    public final TextView tvAqi;

    @NonNull
    public final TextView tvAqiLevel;

    @NonNull
    public final TextView tvUv;

    @NonNull
    public final AppCompatImageView ivUviInfo;

    @NonNull
    public final TextView tvVisibility;

    @NonNull
    public final AppCompatImageView ivVisibilityInfo;

    @NonNull
    public final TextView tvPressure;

    @NonNull
    public final AppCompatImageView ivPressureInfo;

    @NonNull
    public final TextView tvDewPoint;

    @NonNull
    public final AppCompatImageView ivDewInfo;

    @NonNull
    public final TextView tvPrecipitation;

    @NonNull
    public final AppCompatImageView ivRainInfo;

    @NonNull
    public final TextView tvSunrise;

    @NonNull
    public final TextView tvSunset;

    @NonNull
    public final TextView tvTemperatureRange;

    /**
     * The last view bind looks up; once it is found, every required id is known to be present.
     */
    @NonNull
    public final TextView tvDayLength;

    /** The same view as {@link #ivBackground}, under the name some callers use. */
    @NonNull
    public final AppCompatImageView backgroundImage;

    /**
     * Stores each view as given. Many parameters share one type, so two swapped TextView arguments
     * still compile but put views in the wrong fields. Keep call sites in this exact order, which
     * is mostly alphabetical but places tvRefresh after tvSunrise. A rootView without an ll_title
     * descendant makes this constructor throw.
     */
    public WeatherBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout adContainer,
            @NonNull WeatherAqiView aqiView, @NonNull AppCompatImageView ivBack,
            @NonNull AppCompatImageView ivBackground, @NonNull AppCompatImageView ivDewInfo,
            @NonNull AppCompatImageView ivHumidityInfo, @NonNull AppCompatImageView ivLocation,
            @NonNull AppCompatImageView ivPressureInfo, @NonNull AppCompatImageView ivRainInfo,
            @NonNull AppCompatImageView ivUviInfo, @NonNull AppCompatImageView ivVisibilityInfo,
            @NonNull LinearLayout layoutNoNetwork, @NonNull LinearLayout llAlert,
            @NonNull RelativeLayout permissionView, @NonNull RelativeLayout rlUnit,
            @NonNull RecyclerView rvDaily, @NonNull RecyclerView rvHourly,
            @NonNull NestedScrollView scrollView, @NonNull TextView tvAlert, @NonNull TextView tvAqi,
            @NonNull TextView tvAqiLevel, @NonNull TextView tvCity, @NonNull TextView tvDate,
            @NonNull TextView tvDayLength, @NonNull TextView tvDayTemperature, @NonNull TextView tvDewPoint,
            @NonNull TextView tvHumidity, @NonNull TextView tvHumidityText, @NonNull TextView tvPrecipitation,
            @NonNull TextView tvPressure, @NonNull TextView tvSunrise, @NonNull TextView tvRefresh,
            @NonNull TextView tvSunset, @NonNull TextView tvTemperature, @NonNull TextView tvTemperatureRange,
            @NonNull TextView tvTemperatureUnit, @NonNull TextView tvUnit, @NonNull TextView tvUv,
            @NonNull TextView tvVisibility, @NonNull TextView tvWeather, @NonNull TextView tvWind) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.aqiView = aqiView;
        this.ivBack = ivBack;
        this.ivBackground = ivBackground;
        this.ivDewInfo = ivDewInfo;
        this.ivHumidityInfo = ivHumidityInfo;
        this.ivLocation = ivLocation;
        this.ivPressureInfo = ivPressureInfo;
        this.ivRainInfo = ivRainInfo;
        this.ivUviInfo = ivUviInfo;
        this.ivVisibilityInfo = ivVisibilityInfo;
        this.layoutNoNetwork = layoutNoNetwork;
        this.llAlert = llAlert;
        this.permissionView = permissionView;
        this.rlUnit = rlUnit;
        this.rvDaily = rvDaily;
        this.rvHourly = rvHourly;
        this.scrollView = scrollView;
        this.tvAlert = tvAlert;
        this.tvAqi = tvAqi;
        this.tvAqiLevel = tvAqiLevel;
        this.tvCity = tvCity;
        this.tvDate = tvDate;
        this.tvDayLength = tvDayLength;
        this.tvDayTemperature = tvDayTemperature;
        this.tvDewPoint = tvDewPoint;
        this.tvHumidity = tvHumidity;
        this.tvHumidityText = tvHumidityText;
        this.tvPrecipitation = tvPrecipitation;
        this.tvPressure = tvPressure;
        this.tvSunrise = tvSunrise;
        this.tvRefresh = tvRefresh;
        this.tvSunset = tvSunset;
        this.tvTemperature = tvTemperature;
        this.tvTemperatureRange = tvTemperatureRange;
        this.tvTemperatureUnit = tvTemperatureUnit;
        this.tvUnit = tvUnit;
        this.tvUv = tvUv;
        this.tvVisibility = tvVisibility;
        this.tvWeather = tvWeather;
        this.tvWind = tvWind;
        // Searches under the rootView argument, the same view just stored in this.rootView. A tree
        // without ll_title throws here, after all the passed views are already assigned, and the
        // half-built object is never returned.
        this.llTitle = requireView(rootView, R.id.ll_title);
        // Same reference as ivBackground, not a second view, so changes made through either name
        // act on one image view.
        this.backgroundImage = ivBackground;
    }

    /** Looks up a view that the caller-built constructor does not take. */
    @NonNull
    private static <T extends View> T requireView(@NonNull View rootView, int id) {
        // T is inferred from the field the result is assigned to. A view of the wrong class
        // therefore fails with ClassCastException at that assignment in the constructor, not
        // inside this method.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // Builds the same message as bind, so a missing ll_title reads like any other missing
            // view.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WeatherBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent view and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WeatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false so that the layout's own root is returned and
        // can be handed to bind. A non-null parent still supplies layout params for that root.
        View root = inflater.inflate(R.layout.activity_weather, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true; parent must then be non-null, or addView
            // throws a NullPointerException before any binding is made.
            parent.addView(root);
        }
        // bind runs after the root is attached, so a missing view throws while the new tree
        // already sits inside parent.
        return bind(root);
    }

    @NonNull
    public static WeatherBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // Each step writes its id to id and then breaks out of this block if the view is absent.
        // Code after the block therefore runs only on failure, and id names the first absent view.
        // For example, if ll_empty exists but nsv_weather does not, the message names nsv_weather
        // and no later id is checked.
        missingId: {
            id = R.id.ll_empty;
            // findChildViewById looks among the views under rootView, so the ids here must belong
            // to descendants of the root.
            LinearLayout layoutNoNetwork = ViewBindings.findChildViewById(rootView, id);
            if (layoutNoNetwork == null) {
                break missingId;
            }
            id = R.id.nsv_weather;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.ad_container;
            RelativeLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }
            id = R.id.tv_refresh;
            TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
            if (tvRefresh == null) {
                break missingId;
            }
            id = R.id.iv_background;
            // This view is stored both as ivBackground and, by the constructor, as
            // backgroundImage.
            AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }
            id = R.id.rl_weather_header;
            // The header is only checked, not kept. The layout must still contain it, or bind
            // fails here.
            if (ViewBindings.<RelativeLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.iv_location;
            AppCompatImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
            if (ivLocation == null) {
                break missingId;
            }
            id = R.id.rl_unit;
            RelativeLayout rlUnit = ViewBindings.findChildViewById(rootView, id);
            if (rlUnit == null) {
                break missingId;
            }
            id = R.id.tv_unit;
            TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit == null) {
                break missingId;
            }
            id = R.id.tv_message;
            // tvCity comes from the id tv_message; renaming that id in the layout breaks this
            // lookup, not one named after the field.
            TextView tvCity = ViewBindings.findChildViewById(rootView, id);
            if (tvCity == null) {
                break missingId;
            }
            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }
            id = R.id.permission_view;
            RelativeLayout permissionView = ViewBindings.findChildViewById(rootView, id);
            if (permissionView == null) {
                break missingId;
            }
            id = R.id.ll_alert;
            LinearLayout llAlert = ViewBindings.findChildViewById(rootView, id);
            if (llAlert == null) {
                break missingId;
            }
            id = R.id.tv_alert;
            TextView tvAlert = ViewBindings.findChildViewById(rootView, id);
            if (tvAlert == null) {
                break missingId;
            }
            id = R.id.tv_temperature;
            TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
            if (tvTemperature == null) {
                break missingId;
            }
            id = R.id.tv_temperature_unit;
            TextView tvTemperatureUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvTemperatureUnit == null) {
                break missingId;
            }
            id = R.id.tv_day_temperature;
            TextView tvDayTemperature = ViewBindings.findChildViewById(rootView, id);
            if (tvDayTemperature == null) {
                break missingId;
            }
            id = R.id.tv_weather;
            TextView tvWeather = ViewBindings.findChildViewById(rootView, id);
            if (tvWeather == null) {
                break missingId;
            }
            id = R.id.tv_wind;
            TextView tvWind = ViewBindings.findChildViewById(rootView, id);
            if (tvWind == null) {
                break missingId;
            }
            id = R.id.rv_hourly;
            RecyclerView rvHourly = ViewBindings.findChildViewById(rootView, id);
            if (rvHourly == null) {
                break missingId;
            }
            id = R.id.rv_daily;
            RecyclerView rvDaily = ViewBindings.findChildViewById(rootView, id);
            if (rvDaily == null) {
                break missingId;
            }
            id = R.id.ll_weather_details;
            // Checked for presence only; no field holds this container.
            if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_humidity_text;
            TextView tvHumidityText = ViewBindings.findChildViewById(rootView, id);
            if (tvHumidityText == null) {
                break missingId;
            }
            id = R.id.tv_humidity;
            TextView tvHumidity = ViewBindings.findChildViewById(rootView, id);
            if (tvHumidity == null) {
                break missingId;
            }
            id = R.id.iv_humidity_info;
            AppCompatImageView ivHumidityInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivHumidityInfo == null) {
                break missingId;
            }
            id = R.id.aqi_view;
            WeatherAqiView aqiView = ViewBindings.findChildViewById(rootView, id);
            if (aqiView == null) {
                break missingId;
            }
            id = R.id.tv_aqi;
            TextView tvAqi = ViewBindings.findChildViewById(rootView, id);
            if (tvAqi == null) {
                break missingId;
            }
            id = R.id.tv_aqi_level;
            TextView tvAqiLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvAqiLevel == null) {
                break missingId;
            }
            id = R.id.tv_uv;
            TextView tvUv = ViewBindings.findChildViewById(rootView, id);
            if (tvUv == null) {
                break missingId;
            }
            id = R.id.iv_uvi_info;
            AppCompatImageView ivUviInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivUviInfo == null) {
                break missingId;
            }
            id = R.id.tv_visibility;
            TextView tvVisibility = ViewBindings.findChildViewById(rootView, id);
            if (tvVisibility == null) {
                break missingId;
            }
            id = R.id.iv_visibility_info;
            AppCompatImageView ivVisibilityInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivVisibilityInfo == null) {
                break missingId;
            }
            id = R.id.tv_pressure;
            TextView tvPressure = ViewBindings.findChildViewById(rootView, id);
            if (tvPressure == null) {
                break missingId;
            }
            id = R.id.iv_pressure_info;
            AppCompatImageView ivPressureInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivPressureInfo == null) {
                break missingId;
            }
            id = R.id.tv_dew_point;
            TextView tvDewPoint = ViewBindings.findChildViewById(rootView, id);
            if (tvDewPoint == null) {
                break missingId;
            }
            id = R.id.iv_dew_info;
            AppCompatImageView ivDewInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivDewInfo == null) {
                break missingId;
            }
            id = R.id.tv_precipitation;
            TextView tvPrecipitation = ViewBindings.findChildViewById(rootView, id);
            if (tvPrecipitation == null) {
                break missingId;
            }
            id = R.id.iv_rain_info;
            AppCompatImageView ivRainInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivRainInfo == null) {
                break missingId;
            }
            id = R.id.tv_sunrise;
            TextView tvSunrise = ViewBindings.findChildViewById(rootView, id);
            if (tvSunrise == null) {
                break missingId;
            }
            id = R.id.tv_sunset_label;
            // The sunset label must exist but is not stored.
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_sunset;
            TextView tvSunset = ViewBindings.findChildViewById(rootView, id);
            if (tvSunset == null) {
                break missingId;
            }
            id = R.id.tv_temperature_label;
            // The temperature label must exist but is not stored; only the range text beside it is
            // kept.
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_temperature_range;
            TextView tvTemperatureRange = ViewBindings.findChildViewById(rootView, id);
            if (tvTemperatureRange == null) {
                break missingId;
            }
            id = R.id.tv_day_length;
            TextView tvDayLength = ViewBindings.findChildViewById(rootView, id);
            if (tvDayLength == null) {
                break missingId;
            }
            // Reached only when every lookup above succeeded. The arguments follow the
            // constructor's parameter order, not the order of the lookups.
            return new WeatherBinding((RelativeLayout) rootView, adContainer, aqiView, ivBack, ivBackground, ivDewInfo, ivHumidityInfo, ivLocation, ivPressureInfo, ivRainInfo, ivUviInfo, ivVisibilityInfo, layoutNoNetwork, llAlert, permissionView, rlUnit, rvDaily, rvHourly, scrollView, tvAlert, tvAqi, tvAqiLevel, tvCity, tvDate, tvDayLength, tvDayTemperature, tvDewPoint, tvHumidity, tvHumidityText, tvPrecipitation, tvPressure, tvSunrise, tvRefresh, tvSunset, tvTemperature, tvTemperatureRange, tvTemperatureUnit, tvUnit, tvUv, tvVisibility, tvWeather, tvWind);
        }
        // getResourceName gives the full name in package:type/entry form, ending for instance in
        // id/nsv_weather, and that name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
