/*
 * Builds and fills one hourly forecast cell per WeatherResponse. onCreate inflates the cell, looks
 * up three views into a HeaderBinding and keeps it on a DetailViewHolder. onBind casts the holder
 * back to fill the time, temperature and icon. The first cell shows a fixed string, and later
 * cells show the local hour followed by H.
 */
package app.ui.weather

import app.adapter.WeatherCityAdapter
import app.binding.HeaderBinding
import app.config.WeatherUtils
import app.ui.AppUtils
import app.weather.model.WeatherResponse
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.easy.all.language.translate.R
import app.weather.model.*

internal class HourlyForecastAdapter : WeatherCityAdapter() {
    override fun onBind(position: Int, holder: RecyclerView.ViewHolder, item: Any?) {
        val weather = item as WeatherResponse?
        if (weather == null) return
        val child = holder as DetailViewHolder
        val binding = child.binding
        if (position == 0) {
            val tv = binding.timeText as TextView
            tv.setText(2131952314)
        } else {
            val tv = binding.timeText as TextView
            val ts = weather.timestamp ?: 0L
            // For example, ts 3600 with offset -12600: in Kotlin -12600 % 3600 is -1800, so millis
            // is 3,600,000 - 1,800,000 = 1,800,000 and offsetHours is -3.
            val millis = ts * 1000 + (weather.timezoneOffset % 3600) * 1000L
            // Integer division drops partial hours, e.g. 19800 seconds gives 5; the remainder is
            // carried in millis above.
            val offsetHours = weather.timezoneOffset / 3600
            // getHourOfDay receives the offset in whole hours plus a time already shifted by the
            // leftover minutes.
            val hour = WeatherUtils.getHourOfDay(offsetHours, millis)
            tv.setText("${hour}H")
        }
        val temp = weather.temperatureText + "°"
        binding.tempText.setText(temp)
        binding.iconView.setImageResource(weather.nightIconRes)
    }

    override fun onCreate(parent: Context, parentView: ViewGroup, recycler: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parentView.context)
        val root = inflater.inflate(2131558897, parentView, false)
        // As in the daily adapter, missingId tracks the current lookup, so the thrown error names
        // the first absent view.
        var missingId = R.id.weather_icon
        val access1 = AppUtils.findViewRecursive(missingId, root) as AppCompatImageView?
        if (access1 != null) {
            missingId = R.id.weather_query_txt
            val access2 = AppUtils.findViewRecursive(missingId, root) as TextView?
            if (access2 != null) {
                missingId = R.id.weather_trans_min_idx
                val access3 = AppUtils.findViewRecursive(missingId, root) as TextView?
                if (access3 != null) {
                    // The inflated root must be a RelativeLayout or this cast throws.
                    val layout = root as RelativeLayout
                    val binding = HeaderBinding(layout, access1, access2, access3)
                    val vh = DetailViewHolder(layout)
                    vh.binding = binding
                    return vh
                }
            }
        }
        val missing = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $missing")
    }
}
