package app.ui.weather

import app.support.KvStore

/** The names WeatherViewCallback uses for the forecast adapters and the background listener. */
internal typealias HourlyAdapter = HourlyForecastAdapter
internal typealias DailyAdapter = DailyForecastAdapter
internal typealias ImageLoadListener = WeatherImageListener

/** KvStore[key, default] for an Int value, as WeatherViewCallback reads KEY_WEATHER_FIRST. */
internal operator fun KvStore.get(key: String, def: Int): Int = KvStore.getInt(key, def)
