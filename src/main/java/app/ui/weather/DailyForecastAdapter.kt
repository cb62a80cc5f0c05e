/*
 * Builds and fills one daily forecast row per WeatherResponse. onCreate inflates the row layout,
 * looks up six views, wraps them in a ForecastBinding and stores it on a ForecastViewHolder.
 * onBind casts the holder back and fills the day label, the trend line, the max and min
 * temperatures and the icon. The first row gets a fixed label and no divider; later rows get a
 * weekday name built from the timestamp.
 */
package app.ui.weather

import app.adapter.WeatherCityAdapter
import app.binding.ForecastBinding
import app.config.WeatherUtils
import app.ui.AppUtils
import app.weather.model.WeatherResponse
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.weather.widget.WeatherLineView
import app.weather.model.*

internal class DailyForecastAdapter : WeatherCityAdapter() {
    override fun onBind(position: Int, holder: RecyclerView.ViewHolder, item: Any?) {
        val weather = item as WeatherResponse?
        if (weather == null) return
        val child = holder as ForecastViewHolder
        val binding = child.binding
        if (position == 0) {
            binding.dayText.setText(2131952318)
            binding.dividerView.visibility = View.GONE
        } else {
            val tv = binding.dayText
            // A missing timestamp falls back to 0, the epoch.
            val ts = weather.timestamp ?: 0L
            // The timestamp is in seconds. For example, ts 1000 with offset 19800 gives 1,000,000
            // + 1800 * 1000 = 2,800,000 ms, which carries the half hour that offsetHours cannot.
            val millis = ts * 1000 + (weather.timezoneOffset % 3600) * 1000L
            // The offset is in seconds and integer division drops partial hours, e.g. 19800
            // becomes 5, not 5.5; the remainder is carried in millis above.
            val offsetHours = weather.timezoneOffset / 3600
            // A formatting failure is logged and leaves the day label empty instead of failing the
            // bind.
            val formatted = try {
                val fmt = WeatherUtils.createTimeFormat(offsetHours, "EEE")
                fmt.format(millis).toString()
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            tv.setText(formatted)
            binding.dividerView.visibility = View.VISIBLE
        }
        val line = binding.lineView as WeatherLineView
        // Holders are rebound to new rows, so the old cached trend bitmap is freed and cleared,
        // and a redraw is flagged before the new point is set. postInvalidate then schedules the
        // draw.
        val oldBmp = line.trendCacheBitmap
        oldBmp?.recycle()
        line.trendCacheBitmap = null
        line.trendNeedsRedraw = true
        line.trendPoint = weather
        line.postInvalidate()
        val max = weather.maxTemperatureText + "°"
        binding.maxTempText.setText(max)
        val min = weather.minTemperatureText + "°"
        binding.minTempText.setText(min)
        (binding.iconView as AppCompatImageView).setImageResource(weather.nightIconRes)
    }

    // missingId always holds the ID currently being looked up, so when a lookup returns null the
    // exception names that view. The lookups run in a fixed order and stop at the first absent
    // one.
    override fun onCreate(parent: Context, parentView: ViewGroup, recycler: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parentView.context)
        val root = inflater.inflate(2131558889, parentView, false)
        var missingId = R.id.data_layout
        val access1 = AppUtils.findViewRecursive(missingId, root)
        if (access1 != null) {
            missingId = R.id.weather_icon
            val access2 = AppUtils.findViewRecursive(missingId, root) as AppCompatImageView?
            if (access2 != null) {
                missingId = R.id.weather_temp_view
                val access3 = AppUtils.findViewRecursive(missingId, root) as WeatherLineView?
                if (access3 != null) {
                    missingId = R.id.weather_time
                    val access4 = AppUtils.findViewRecursive(missingId, root) as TextView?
                    if (access4 != null) {
                        missingId = R.id.weather_trans_max_idx
                        val access5 = AppUtils.findViewRecursive(missingId, root) as TextView?
                        if (access5 != null) {
                            missingId = R.id.weather_trans_min_idx
                            val access6 = AppUtils.findViewRecursive(missingId, root) as TextView?
                            if (access6 != null) {
                                // The inflated root must be a RelativeLayout or this cast throws.
                                val layout = root as RelativeLayout
                                val binding = ForecastBinding(layout, access1, access2, access3, access4, access5, access6)
                                val vh = ForecastViewHolder(layout)
                                vh.binding = binding
                                return vh
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into a readable name for the message.
        val missing = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $missing")
    }
}
