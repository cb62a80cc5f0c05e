/*
 * Builds and posts a custom weather notification from forecast data. fetchWeather gathers the list
 * of background pictures, cached for seven days in KvStore, and the forecast, which is reused from
 * KvStore or fetched through Api. It stores the result in cachedWeather and returns a
 * NotifyConfig, or null when no usable forecast is found. updateNotification then reads
 * cachedWeather, fills three RemoteViews layouts and picks which of them serve as the collapsed,
 * big and heads-up views by API level and MIUI, then posts the notification. fetchWeather must
 * succeed first, or updateNotification returns without posting; both methods block their thread on
 * network or image work.
 */
package app.push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.adid.SystemProperties
import app.api.Api
import app.api.ApiResponse
import app.api.ItemsWrapper
import app.api.LocationRequest2
import app.api.WeatherData
import app.push.WeatherNotifyInfo as BillingSetupListener
import app.config.WeatherUtils
import app.core.ClipboardReader
import app.notify.NotificationHelper
import app.notify.NotifyConfig
import app.style.RemoteViewsStyler
import app.support.DisplayUtils
import app.support.KvStore
import app.weather.model.WeatherResponse
import com.bumptech.glide.Glide
import com.easy.all.language.translate.BaseApplication
import com.easy.all.language.translate.R
import com.easy.all.language.translate.notify.receiver.NotifyCleanReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import app.weather.model.*

object WeatherNotifier {
    // Twelve dp converted to pixels once, when the object is first used, and applied as left and
    // right padding on two layouts in updateNotification.
    private val paddingDp = DisplayUtils.dpToPx(12)
    // The only state shared between the two methods: fetchWeather writes it on every success, and
    // updateNotification reads it and silently does nothing while it is null. It is never cleared
    // here, so a later failed fetch leaves the previous value in place.
    var cachedWeather: BillingSetupListener? = null

    // Returns a NotifyConfig carrying 909 and the app name whenever weather is available, and null
    // otherwise; isPush only changes the Boolean stored in cachedWeather. Failure to get
    // backgrounds is not fatal, because backgrounds simply stays null and is still passed to
    // pickBackground.
    suspend fun fetchWeather(location: LocationRequest2, isPush: Boolean): NotifyConfig? {
        var backgrounds: ItemsWrapper? = null
        // Background images are cached for seven days
        with(KvStore) {
            if (containsKey("KEY_WEATHERBG_CACHE")
                && System.currentTimeMillis() - getLong("KEY_WEATHERBG_CACHE_TIME", 0L) <= 604_800_000L
            ) {
                // If the stored object cannot be read back, the key is dropped so the next call
                // fetches the list again, while this call carries on with no backgrounds.
                backgrounds = getObject(ItemsWrapper::class.java, "KEY_WEATHERBG_CACHE") as ItemsWrapper?
                if (backgrounds == null) remove("KEY_WEATHERBG_CACHE")
            } else {
                try {
                    // execute() is a blocking call on the caller's thread; any exception,
                    // including a network error, is only printed, and backgrounds stays null.
                    val apiResponse = Api.service()
                        .getWeatherBackgrounds(ClipboardReader.buildRequest())
                        .execute().body() as ApiResponse<ItemsWrapper>?
                    val background = apiResponse?.data
                    // The list and its timestamp are written only for code 0 with data, so a
                    // failed reply leaves an expired cache expired and the fetch is retried on the
                    // next call.
                    if (apiResponse?.code == 0 && background != null) {
                        backgrounds = background
                        putValue(backgrounds, "KEY_WEATHERBG_CACHE")
                        putValue(System.currentTimeMillis(), "KEY_WEATHERBG_CACHE_TIME")
                    }
                } catch (e: Exception) { e.printStackTrace() }
            }
        }

        // A missing timestamp reads as 0, which is far older than one hour and so forces a fresh
        // fetch even if the weather key exists.
        val cacheTime = with(KvStore) {
            getLong("KEY_WEATHER_CACHE_TIME", 0L)
        }
        val scheduleCal = Calendar.getInstance()
        scheduleCal.timeInMillis = cacheTime

        // Cached weather is reused within the same hour, for at most one hour
        return if (with(KvStore) { containsKey("KEY_WEATHER_CACHE") } && System.currentTimeMillis() - cacheTime <= 3_600_000
            && Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == scheduleCal.get(Calendar.HOUR_OF_DAY)) {
            with(KvStore) {
                val weatherData = getObject(WeatherData::class.java, "KEY_WEATHER_CACHE") as WeatherData?
                if (weatherData == null) {
                    // A stored entry that cannot be read back is removed and null is returned with
                    // no network fetch; the next call finds no key and fetches.
                    remove("KEY_WEATHER_CACHE")
                    return null
                } else {
                    // The background URL is chosen from the current conditions and the possibly
                    // null list, and it ends up in cachedWeather for updateNotification to load.
                    val unsplashUrl = WeatherUtils.pickBackground(weatherData.current, backgrounds)
                    if (isPush) {
                        WeatherNotifier.cachedWeather = BillingSetupListener(true, weatherData.location, weatherData.current, weatherData.hoursList, unsplashUrl)
                        NotifyConfig(909, BaseApplication.app.getString(R.string.app_name))
                    } else {
                        WeatherNotifier.cachedWeather = BillingSetupListener(false, weatherData.location, weatherData.current, weatherData.hoursList, unsplashUrl)
                        NotifyConfig(909, BaseApplication.app.getString(R.string.app_name))
                    }
                }
            }
        } else {
            try {
                // A null body, a non-zero code, missing data, or a missing hourly list or current
                // conditions each end with null, and cachedWeather is left unchanged.
                val response = Api.service().getForecastInfo(location).execute().body() as ApiResponse<WeatherData>? ?: return null
                if (response.code != 0 || response.data == null) return null
                val weatherData = response.data ?: return null
                if (weatherData.hoursList == null) return null
                if (weatherData.current == null) return null
                // Fresh data is saved together with location.updatedAt before the background is
                // picked, so only complete responses reach WeatherUtils.saveWeather.
                val coordinates = location.updatedAt
                WeatherUtils.saveWeather(weatherData, coordinates)
                val unsplashUrl = WeatherUtils.pickBackground(weatherData.current, backgrounds)
                if (isPush) {
                    WeatherNotifier.cachedWeather = BillingSetupListener(true, weatherData.location, weatherData.current, weatherData.hoursList, unsplashUrl)
                    NotifyConfig(909, BaseApplication.app.getString(
                        R.string.app_name))
                } else {
                    WeatherNotifier.cachedWeather = BillingSetupListener(false, weatherData.location, weatherData.current, weatherData.hoursList, unsplashUrl)
                    NotifyConfig(909, BaseApplication.app.getString(
                        R.string.app_name))
                }
            } catch (e: Exception) {
                // Any exception from the request or from saving is printed and turned into null
                // rather than being passed to the caller.
                e.printStackTrace()
                return null
            }
        }
    }

    // Reads only cachedWeather, not the arguments, for its content; config supplies only the
    // content text and the notification id used in notify.
    suspend fun updateNotification(context: Context, config: NotifyConfig) {
        val weatherInfo = cachedWeather ?: return

        val layout1 = RemoteViews(context.packageName, R.layout.layout_notification_weather)
        val layout2 = RemoteViews(context.packageName, R.layout.layout_notification_weather1)
        val layout3 = RemoteViews(context.packageName, R.layout.layout_notification_weather2)

        // Before API 31, or on MIUI, the two compact layouts get horizontal padding; layout3 never
        // does.
        if (Build.VERSION.SDK_INT < 31 || SystemProperties.isMiui()) {
            layout1.setViewPadding(R.id.layout_weather, paddingDp, 0, paddingDp, 0)
            layout2.setViewPadding(R.id.layout_weather, paddingDp, 0, paddingDp, 0)
        }

        // An empty handler string means no picture is loaded, and it also switches every icon
        // below to iconRes instead of nightIconRes.
        val backgroundUrl = weatherInfo.handler

        val wallpaperBitmap = if (backgroundUrl.isNotEmpty()) {
            try {
                // submit().get() blocks until Glide has decoded the image at screen width by 222
                // dp; any failure, including being called on the main thread, yields null, and the
                // notification is still built without the picture.
                Glide.with(context)
                    .asBitmap()
                    .load(backgroundUrl)
                    .override(DisplayUtils.screenMetrics().widthPixels, DisplayUtils.dpToPx(222))
                    .submit().get()
            } catch (e: Exception) { null }
        } else null

        // The order fixes the index checks below: i is 0 for layout2, 1 for layout1 and 2 for
        // layout3, the only layout that gets the hourly row and a time.
        val layouts = arrayOf(layout2, layout1, layout3)
        var index = 0

        layouts.forEach { rv ->
            val i = index
            index++
            if (Build.VERSION.SDK_INT < 31 && i != 2) {
                if (Build.VERSION.SDK_INT < 29) {
                    RemoteViewsStyler.getInstance(context).applyTo(rv, R.id.tv_temp)
                    RemoteViewsStyler.getInstance(context).applyTo(rv, R.id.tv_temp_unit)
                    RemoteViewsStyler.getInstance(context).applyTo(rv, R.id.tv_city)
                    RemoteViewsStyler.getInstance(context).applyTo(rv, R.id.tv_low_high_temp)
                    RemoteViewsStyler.getInstance(context).applyTo(rv, R.id.tv_weather)
                }
            }

            // Texts and icons need both released and source to be non-null, while the click intent
            // needs only released; the wallpaper step further down runs in every case.
            weatherInfo.released?.let { severeWeather ->
                weatherInfo.source?.let { currentWeather ->
                    rv.setTextViewText(R.id.tv_temp, currentWeather.temperatureText)
                    rv.setTextViewText(R.id.tv_temp_unit, WeatherUtils.getUnitSymbol())
                    rv.setViewVisibility(
                        R.id.iv_notification_weather_dot,
                        if (currentWeather.isSevere || severeWeather) View.VISIBLE else View.GONE
                    )

                    rv.setTextViewText(R.id.tv_city, weatherInfo.context?.city ?: "")
                    if (i == 2) {
                        val minT = currentWeather.minTemperatureText
                        val maxT = currentWeather.maxTemperatureText
                        // Formats the current device time as the AM/PM marker followed by hours
                        // and minutes, shown only on layout3 after the low and high temperatures.
                        val timeIndicator = SimpleDateFormat("a  hh:mm").format(Date())
                        rv.setTextViewText(R.id.tv_low_high_temp, "${minT}°/${maxT}° $timeIndicator")
                    } else {
                        rv.setTextViewText(
                            R.id.tv_low_high_temp,
                            "${currentWeather.minTemperatureText}${WeatherUtils.getUnitSymbol()}/${currentWeather.maxTemperatureText}${WeatherUtils.getUnitSymbol()}"
                        )
                    }

                    // layout2 always shows iconRes; layout1 and layout3 switch to nightIconRes
                    // when a background URL is present.
                    if (i == 0) {
                        rv.setImageViewResource(R.id.iv_notification_weather, currentWeather.iconRes)
                    } else if (backgroundUrl.isNotEmpty()) {
                        rv.setImageViewResource(R.id.iv_notification_weather, currentWeather.nightIconRes)
                    } else {
                        rv.setImageViewResource(R.id.iv_notification_weather, currentWeather.iconRes)
                    }

                    rv.setTextViewText(R.id.tv_weather, currentWeather.weather?.label ?: "")
                }

                if (i == 2) {
                    val hourlyList = weatherInfo.state as ArrayList<WeatherResponse>?
                    hourlyList?.let { hours ->
                        val offset = (weatherInfo.source?.timezoneOffset ?: 0) / 3600
                        val partialHourMillis = ((weatherInfo.source?.timezoneOffset ?: 0) % 3600) * 1000L

                        // Entries 1 to 5 fill the five hourly slots in order, and entry 0 is
                        // skipped; each size check leaves a slot with its layout default when the
                        // list is shorter.
                        if (hours.size > 1) {
                            val h = hours[1]
                            rv.setTextViewText(R.id.tv_time1, WeatherUtils.getHourOfDay(offset, (h.timestamp ?: 0L) * 1000L + partialHourMillis) + "H")
                            rv.setTextViewText(R.id.tv_temp1, "${h.temperatureText}°")
                            if (backgroundUrl.isNotEmpty()) rv.setImageViewResource(R.id.iv_temp1, h.nightIconRes)
                            else rv.setImageViewResource(R.id.iv_temp1, h.iconRes)
                        }
                        if (hours.size > 2) {
                            val h = hours[2]
                            rv.setTextViewText(R.id.tv_time2, WeatherUtils.getHourOfDay(offset, (h.timestamp ?: 0L) * 1000L + partialHourMillis) + "H")
                            rv.setTextViewText(R.id.tv_temp2, "${h.temperatureText}°")
                            if (backgroundUrl.isNotEmpty()) rv.setImageViewResource(R.id.iv_temp2, h.nightIconRes)
                            else rv.setImageViewResource(R.id.iv_temp2, h.iconRes)
                        }
                        if (hours.size > 3) {
                            val h = hours[3]
                            rv.setTextViewText(R.id.tv_time3, WeatherUtils.getHourOfDay(offset, (h.timestamp ?: 0L) * 1000L + partialHourMillis) + "H")
                            rv.setTextViewText(R.id.tv_temp3, "${h.temperatureText}°")
                            if (backgroundUrl.isNotEmpty()) rv.setImageViewResource(R.id.iv_temp3, h.nightIconRes)
                            else rv.setImageViewResource(R.id.iv_temp3, h.iconRes)
                        }
                        if (hours.size > 4) {
                            val h = hours[4]
                            rv.setTextViewText(R.id.tv_time4, WeatherUtils.getHourOfDay(offset, (h.timestamp ?: 0L) * 1000L + partialHourMillis) + "H")
                            rv.setTextViewText(R.id.tv_temp4, "${h.temperatureText}°")
                            if (backgroundUrl.isNotEmpty()) rv.setImageViewResource(R.id.iv_temp4, h.nightIconRes)
                            else rv.setImageViewResource(R.id.iv_temp4, h.iconRes)
                        }
                        if (hours.size > 5) {
                            val h = hours[5]
                            rv.setTextViewText(R.id.tv_time5, WeatherUtils.getHourOfDay(offset, (h.timestamp ?: 0L) * 1000L + partialHourMillis) + "H")
                            rv.setTextViewText(R.id.tv_temp5, "${h.temperatureText}°")
                            if (backgroundUrl.isNotEmpty()) rv.setImageViewResource(R.id.iv_temp5, h.nightIconRes)
                            else rv.setImageViewResource(R.id.iv_temp5, h.iconRes)
                        }
                    }
                }

                // The content intent carries "1" or "0" from released, so a tap can tell whether
                // severe weather was flagged.
                rv.setOnClickPendingIntent(
                    R.id.layout_weather,
                    NotificationHelper.createContentIntent(if (severeWeather) "1" else "0", 413, 2909, 0, 909)
                )
            }

            // layout2, at index 0, never gets the picture; a recycled bitmap is skipped because
            // RemoteViews cannot send it.
            if (i != 0) {
                if (wallpaperBitmap != null && !wallpaperBitmap.isRecycled) {
                    rv.setImageViewBitmap(R.id.imageView, wallpaperBitmap)
                }
            }
        }

        val manager = NotificationManagerCompat.from(context)
        // The delete intent targets NotifyCleanReceiver with id 909 and action "weather", so a
        // dismissed notification can be handled there.
        val cleanupIntent = Intent(context, NotifyCleanReceiver::class.java).apply {
            putExtra("KEY_NOTIFY_ID", 909)
            action = "weather"
        }
        // The second flag bit is added only from API 31 on, and request code 5909 keeps this
        // PendingIntent apart from others sent to the same receiver.
        val flag = 0x8000000 or if (Build.VERSION.SDK_INT >= 31) 0x4000000 else 0
        val cleanupPending = PendingIntent.getBroadcast(context, 5909, cleanupIntent, flag)

        val builder = NotificationCompat.Builder(context, "union").apply {
            setSmallIcon(R.drawable.ic_status_notification)
            setDeleteIntent(cleanupPending)
            setColor(context.getColor(R.color.card_color_beautiful))
            setPriority(2)
            setContentText(config.contentText)
            setGroup("group")
        }
        // API 31 and up uses layout2 collapsed and heads-up; API 29 to 30 without MIUI shows
        // layout3 heads-up; all other cases use layout1. layout3 is the big view in all three
        // branches.
        if (Build.VERSION.SDK_INT >= 31) {
            builder.setCustomHeadsUpContentView(layout2)
            builder.setCustomContentView(layout2)
            builder.setCustomBigContentView(layout3)
        } else if (Build.VERSION.SDK_INT >= 29 && !SystemProperties.isMiui()) {
            builder.setCustomHeadsUpContentView(layout3)
            builder.setCustomBigContentView(layout3)
            builder.setCustomContentView(layout1)
        } else {
            builder.setCustomHeadsUpContentView(layout1)
            builder.setCustomBigContentView(layout3)
            builder.setCustomContentView(layout1)
        }
        // Only building and posting run on the main dispatcher; config.id decides which earlier
        // notification this one replaces.
        withContext(Dispatchers.Main) {
            manager.notify(config.id, builder.build())
        }
    }
}
