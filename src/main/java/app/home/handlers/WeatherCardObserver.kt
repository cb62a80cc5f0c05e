package app.home.handlers

import androidx.lifecycle.Observer
import app.binding.FragmentTranslateBinding as HomeBinding
import app.weather.model.WeatherResponse

/**
 * The Home tab's weather icon: shows the icon of the current weather that [WeatherViewModel]
 * posts (fetched from /forecast/appStart or read from the one-hour cache). A null post keeps the
 * icon as it was.
 */
class WeatherCardObserver(private val fragment: HomeFragment) : Observer<WeatherResponse?> {
    override fun onChanged(value: WeatherResponse?) {
        val weather = value ?: return
        (fragment.binding as HomeBinding).ivWeather.setImageResource(weather.getIconRes())
    }
}
