package app.listener

import app.config.WeatherUtils
import com.easy.all.language.translate.ui.weather.WeatherActivity

/**
 * A tap in the weather screen's unit menu: row 0 is °C, row 1 °F. The menu closes and the new
 * unit is stored (WeatherUtils posts the change, and the screen reloads its values).
 */
class ItemClickListener(val activity: WeatherActivity) : (Int) -> Unit {
    override fun invoke(position: Int) {
        activity.weatherDialog?.dismiss()
        WeatherUtils.setUnit(position)
    }
}
