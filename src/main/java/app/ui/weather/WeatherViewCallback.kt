/*
 * Routes data and UI events for the weather screen through one callable: each instance is built
 * with a numeric type, and invoke switches on that type to decide what its single argument is and
 * what to do with it. Data types push view-model results (hourly and daily lists, location,
 * alerts, unit settings, current conditions, background list) into WeatherBinding views. Action
 * types open Wi-Fi settings, re-check location, show tooltips, refresh weather or open the unit
 * popup. The class keeps no state of its own; it reads and writes the activity's binding,
 * viewModel, firstLoad, locationRefreshJobs and weatherDialog, and KvStore.
 */
package app.ui.weather

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ItemsWrapper
import app.api.LocationAlerts
import app.api.UnitSettings
import app.binding.PopupWeatherUnitBinding as EditRowBinding
import app.binding.WeatherBinding
import androidx.core.content.ContextCompat
import app.config.WeatherUtils
import app.core.AppContext
import app.graphics.ColorInterpolator
import app.listener.ItemClickListener
import app.popup.ListItem
import app.popup.ListItemAdapter
import app.popup.OptionsPopupWindow
import app.popup.PopupLocator
import app.support.DisplayUtils
import app.support.KvStore
import app.weather.model.GeoLocation
import app.weather.model.WeatherResponse
import com.bumptech.glide.Glide
import com.easy.all.language.translate.ui.weather.WeatherActivity
import com.easy.all.language.translate.ui.weather.widget.WeatherAqiView
import kotlin.math.max
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.weather.model.*

class WeatherViewCallback(@JvmField val activity: WeatherActivity, @JvmField val type: Int) :
    (Any?) -> Unit {

    // Re-cast on every access, so it always reflects the activity's current binding; it throws if
    // that binding is not a WeatherBinding.
    private val binding: WeatherBinding
        get() = activity.binding as WeatherBinding

    // The type fixed at construction decides how the argument is cast, so each instance must only
    // be invoked with the matching payload; a wrong type throws ClassCastException from the cast.
    override fun invoke(it: Any?) {
        when (type) {
            // Hourly forecast list for the horizontal hourly strip.
            0 -> {
                (binding.rvHourly.adapter as HourlyAdapter).submitList(it as ArrayList<WeatherResponse>?)
            }
            1 -> {
                (it as GeoLocation?)?.let {
                    // The city is only set when a GeoLocation arrives; a null value leaves the
                    // previous text in place.
                    binding.tvCity.text = it.city
                }
            }
            2 -> {
                (it as LocationAlerts?)?.alerts?.let {
                    // An empty or null alert list leaves llAlert's visibility as it already was;
                    // it is never hidden here.
                    if (!it.isEmpty()) {
                        binding.llAlert.visibility = View.VISIBLE
                        // random() picks one alert per call, so repeated deliveries of the same
                        // list can show different headlines.
                        binding.tvAlert.text = it.random().headlineText
                        // A TextView must be selected for marquee ellipsizing to scroll.
                        binding.tvAlert.isSelected = true
                    }
                }
            }
            3 -> {
                // Non-null cast: this type must receive an ItemsWrapper, and null throws.
                val items = it as ItemsWrapper
                // The background is drawn only if current weather is already loaded; type 17 does
                // the mirror check on viewModel.backgrounds, so whichever of the two arrives
                // second triggers the image load.
                activity.viewModel.currentWeather.value?.let { r ->
                   val key = WeatherUtils.pickBackground(r, items)
                    if (key.isNotEmpty()) {
                        // Stores the chosen background key, value first and key name second, the
                        // same argument order used for KEY_WEATHER_FIRST below.
                        KvStore.putValue(key, "ccbsrgtrdts")
                        Glide.with(activity)
                            .load(key)
                            .placeholder(2131755009)
                            .centerCrop()
                            .listener(ImageLoadListener(activity, 1))
                            .into(binding.ivBackground)
                    }
                }
            }
            4 -> {
                (it as UnitSettings?)?.let {
                    // With no weather in the settings, the temperature and date keep their old
                    // text, but the unit label below is still updated.
                    val nn = it.weather
                    if (nn!=null) {
                        binding.tvDayTemperature.text = nn.temperatureText+"°"
                        binding.tvDate.text = try{
                            // The timestamp is in seconds and becomes milliseconds; a null
                            // timestamp falls back to 0. For an offset of 19800 s, 19800 % 3600 =
                            // 1800, so 1,800,000 ms are added here.
                            val ts1 = (nn.timestamp?:0L)*1000L + (nn.timezoneOffset % 3600) * 1000L
                            // Integer division gives whole hours, so an offset of 19800 s (5.5 h)
                            // becomes 5; the remainder is carried in ts1 above.
                            val timeOffset = nn.timezoneOffset/3600
                            val simpleDateFormat = WeatherUtils.createTimeFormat(timeOffset, "MM/dd")
                            // DateFormat.format(Object) accepts a Number as epoch milliseconds, so
                            // the Long ts1 is formatted directly; any exception on this path
                            // yields "--".
                            simpleDateFormat.format(ts1)
                        }catch (e: Exception){
                            e.printStackTrace()
                            "--"
                        }
                    }

                    binding.tvUnit.text = it.unit.toString()
                }
            }
            5->{
                activity.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                // Cancelling the previous job means repeated taps leave only the latest delayed
                // re-check pending.
                if(activity.locationRefreshJobs!= null){
                    activity.locationRefreshJobs!!.cancel()
                }
                // The job is stored on the activity so the next invocation can cancel it; the
                // coroutine is tied to the activity's lifecycle.
                activity.locationRefreshJobs = activity.lifecycleScope.launch {
                    // Give the user time to turn Wi-Fi on, then locate again.
                    delay(4000)
                    activity.checkLocationPermission(true)
                }

            }
            6->{
                activity.onBackPressed()
            }
            7->{
                (activity).checkLocationPermission(true)
            }
            8->{
                activity.showTooltip(
                    it as View,
                    activity.getString(2131952323),
                    activity.getString(2131952324)
                )
            }
            9->{
                activity.showTooltip(
                    it as View,
                    activity.getString(2131952335),
                    activity.getString(2131952336)
                )
            }
            10->{
                activity.showTooltip(
                    it as View,
                    activity.getString(2131952301),
                    activity.getString(2131952302)
                )
            }
            11->{
                activity.showTooltip(
                    it as View,
                    activity.getString(2131952354),
                    activity.getString(2131952355)
                )
            }
            12->{
                activity.showTooltip(
                    it as View,
                    activity.getString(2131952369),
                    activity.getString(2131952375)
                )
            }
            13->{
                // Moves the flag from 1 to 2 only; any other stored value is left alone.
                if(KvStore["KEY_WEATHER_FIRST",0]==1)KvStore.putValue(2, "KEY_WEATHER_FIRST")
                // Unlike type 14, this refreshes on every call.
                activity.viewModel.refreshWeather()
            }
            14 -> {
                if(KvStore["KEY_WEATHER_FIRST",0]==1)KvStore.putValue(2, "KEY_WEATHER_FIRST")
                // The firstLoad guard makes only the first type-14 call refresh; later calls just
                // update the flag above.
                if (activity.firstLoad) {
                    activity.firstLoad = false
                    activity.viewModel.refreshWeather()
                }
            }
            15->{
                // The popup always lists exactly two entries, so the width computed below is never
                // the empty-list fallback of 0.
                val popupMenuData = ArrayList<ListItem>().apply {
                    add(ListItem(2131951636))
                    add(ListItem(2131951637))
                }
                val clickListener = ItemClickListener(activity)
                val popup = OptionsPopupWindow(activity)
                popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
                val parent =  EditRowBinding.inflate(LayoutInflater.from(activity))
                popup.contentView = (parent.root)
                val textPaint = Paint()
                textPaint.textSize = DisplayUtils.dpToPx(16f).toFloat()
                val projection =  DisplayUtils.dpToPx(170f)
                val leftIcon = DisplayUtils.dpToPx(88)
                val popWidth = projection
                // Each label gets 88 dp of room for its icon and at least 170 dp in all. At
                // density 2, 170 dp is 340 px and 88 dp is 176 px: a label measuring 200 px needs
                // 376 px, which beats 340, so the popup is 376 px wide.
                val width = popupMenuData.maxOfOrNull {
                    max(popWidth,(textPaint.measureText(AppContext.get().getString(it.labelRes)).toInt()+leftIcon)) }?:0
                val adapter = ListItemAdapter()
                // The label area is the popup width less the icon allowance, so in the example
                // above labels get 200 px.
                adapter.labelWidth = width - leftIcon
                adapter.submitList(popupMenuData)
                val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                parent.contentView.run {
                    this.layoutManager = layoutManager
                    this.adapter = adapter
                }
                adapter.itemClickListener = clickListener
                popup.width = width
                popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
                popup.isFocusable = true
                popup.isOutsideTouchable = true
                popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                popup.setAnimationStyle(0)
                popup.setAnimationStyle(2132018470)
                // Keeps a reference to the shown popup on the activity; a later popup replaces the
                // reference without dismissing the earlier one here.
                activity.weatherDialog = popup
                PopupLocator.showAtAnchorView(popup, binding.rlUnit, 2, 3, 0, 0)


            }
            16 ->{
                activity.showTooltip(
                    it as View,
                    activity.getString(2131952376),
                    activity.getString(2131952377)
                )
            }
            17 -> {
                (it as WeatherResponse?)?.let { e ->
                    binding.tvTemperature.text = e.temperatureText
                    // The unit symbol comes from WeatherUtils, separate from the temperature text.
                    binding.tvTemperatureUnit.text = WeatherUtils.getUnitSymbol()

                    binding.tvWeather.text = e.weather?.label

                    binding.tvWind.text = e.wind?.summary()
                    with(e.mainData) {
                        binding.tvHumidityText.text = this?.humidityText
                        // Humidity is truncated to an integer, and a missing value shows as "0%".
                        binding.tvHumidity.text = "${this?.humidity?.toInt() ?: 0}%"
                    }
                    with(e.components) {
                        // A null components object or a null AQI result shows as 0.
                        val aqi = this?.calculateAqi()?.toInt()?:0
                        binding.tvAqi.text = "$aqi"

                        // Gauge progress is capped at the view's maximum; the colour blends between level colours.
                        val aqiView: WeatherAqiView = binding.aqiView
                        val maxScore = aqiView.maxScore
                        // Caps the gauge: with aqi 420 and a maxScore of 300, score becomes 300
                        // and progress 1.0.
                        val score = if (aqi > maxScore) maxScore else aqi
                        aqiView.progress = score.toFloat() / maxScore
                        // Each 50-point band blends from its own start colour to the next band's
                        // colour, so adjacent bands meet at the same colour.
                        if (score >= 0 && score < 50) {
                            val startColor = ContextCompat.getColor(aqiView.context, 2131099748)
                            val endColor = ContextCompat.getColor(aqiView.context, 2131099749)
                            aqiView.progressColor = ColorInterpolator.evaluate(aqi / aqiView.levelStep, startColor, endColor)
                        } else if (50 <= score && score < 100) {
                            val startColor = ContextCompat.getColor(aqiView.context, 2131099749)
                            val endColor = ContextCompat.getColor(aqiView.context, 2131099750)
                            // Position inside the band as a 0..1 fraction, e.g. aqi 75 gives (75 -
                            // 50) / 50 = 0.5, halfway between the two colours.
                            aqiView.progressColor = ColorInterpolator.evaluate((aqi - 50) / 50f, startColor, endColor)
                        } else if (100 <= score && score < 150) {
                            val startColor = ContextCompat.getColor(aqiView.context, 2131099750)
                            val endColor = ContextCompat.getColor(aqiView.context, 2131099751)
                            aqiView.progressColor = ColorInterpolator.evaluate((aqi - 100) / 50f, startColor, endColor)
                        } else {
                            val startColor = ContextCompat.getColor(aqiView.context, 2131099751)
                            val endColor = ContextCompat.getColor(aqiView.context, 2131099752)
                            // Scores of 150 and above share one band, blended over a 100-point
                            // span.
                            aqiView.progressColor = ColorInterpolator.evaluate((score - 150) / 100f, startColor, endColor)
                        }
                        aqiView.progressChanged = true
                        aqiView.colorChanged = true
                        // The flags tell the gauge what changed; postInvalidate queues the redraw
                        // and may be called from any thread.
                        aqiView.postInvalidate()
                    }

                    // The level label comes from the 1 to 5 index in mainData, not from the
                    // computed aqi number above; a null or out-of-range index uses the same string
                    // as level 2.
                    val levelResId = when (e.mainData?.aqi ?: 0) {
                        1 -> 2131952308
                        2 -> 2131952305
                        3 -> 2131952304
                        4 -> 2131952306
                        5 -> 2131952307
                        else -> 2131952305
                    }

                    val level = AppContext.get().getString(levelResId)
                    binding.tvAqiLevel.text = level


                    e.uvLevelText.let {
                        // The integer UV index is followed by the level text, and only the level
                        // text is shown at 18 dp.
                        binding.tvUv.text = SpannableString("${e.uvIndex?.toInt() ?: 0}$it").apply {
                            indexOf(it).takeIf { it != -1 }?.apply {
                                setSpan(
                                    AbsoluteSizeSpan(18, true),
                                    this, this + it.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        }
                    }

                    // Only the "Km" suffix is set to 18 dp; the two-character span length matches
                    // "Km".
                    binding.tvVisibility.text = SpannableString("${e.visibilityKm}Km").apply {
                        indexOf("Km").takeIf { it != -1 }?.apply {
                            setSpan(
                                AbsoluteSizeSpan(18, true),
                                this, this + 2,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }

                    // Same pattern for pressure: an integer value with a smaller "Pa" suffix, and
                    // 0 when pressure is missing.
                    binding.tvPressure.text = SpannableString("${e.mainData?.pressure?.toInt() ?: 0}Pa").apply {
                        indexOf("Pa").takeIf { it != -1 }?.apply {
                            setSpan(
                                AbsoluteSizeSpan(18, true),
                                this, this + 2,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }


                    binding.tvDewPoint.text = "${e.mainData?.dewpointText}°"
                    // Reads the cached background list so that new current weather also refreshes
                    // the background once the list has arrived (see type 3).
                    val items = activity.viewModel.backgrounds.value
                    if (items != null) {
                        val key = WeatherUtils.pickBackground(e, items)
                        if (key.isNotEmpty()) {
                            Glide.with(activity)
                                .load(key)
                                .placeholder(2131755009)
                                .centerCrop()
                                .listener(ImageLoadListener(activity, 0))
                                .into(binding.ivBackground)
                        }
                    }
                }
            }
            else -> {
                // Any type outside 0..17 is treated as the daily forecast list.
                val list = it as ArrayList<WeatherResponse>?
                (binding.rvDaily.adapter as DailyAdapter).submitList(list)
                // A null or empty list still goes to the adapter, but the sunrise, range and other
                // header fields keep their earlier text.
                if (list != null && !list.isEmpty()) {
                    binding.tvSunrise.text = list[0].sunriseText
                    binding.tvSunset.text = list[0].sunsetText
                    // The unit symbol is appended once after the max, e.g. "12/20" plus the
                    // symbol.
                    binding.tvTemperatureRange.text =
                        "${list[0].minTemperatureText}/${list[0].maxTemperatureText}${WeatherUtils.getUnitSymbol()}"

                    binding.tvDayLength.text =
                        SpannableString(list[0].sunTimes?.formatDayLength().toString())
                            .apply {
                                // The span covers the character before "H" and the "H" itself, so
                                // for "9H 5M" it covers "9H". Requiring an index above 0 keeps
                                // this - 1 from going negative.
                                indexOf("H").takeIf { it > 0 }?.apply {
                                    setSpan(
                                AbsoluteSizeSpan(18, true),
                                this - 1, this + 1,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                                // Same treatment for "M"; with "9H 5M" it covers "5M".
                                indexOf("M").takeIf { it > 0 }?.apply {
                                    setSpan(
                                        AbsoluteSizeSpan(18, true),
                                        this - 1, this + 1,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                            }

                    // Precipitation text from the first day, with a percent sign appended.
                    binding.tvPrecipitation.text = "${list[0].precipitationText}%"
                }
            }

        }
    }

}
