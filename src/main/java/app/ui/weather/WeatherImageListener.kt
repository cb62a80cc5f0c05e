package app.ui.weather

import T1.a_2
import V1.v
import android.graphics.drawable.Drawable
import app.binding.WeatherBinding
import com.easy.all.language.translate.ui.weather.WeatherActivity
import l2.f_2
import m2.c_2

/**
 * Whatever the kind, f and h do the same thing. Each fades backgroundImage to full opacity over
 * 500 ms and returns false.
 */
internal class WeatherImageListener(
    private val activity: WeatherActivity,
    private val kind: Int,
) : f_2<Drawable> {
    override fun f(
        e: v?,
        model: Any?,
        target: c_2<Drawable>,
    ): Boolean {
        when (kind) {
            0 -> {
                val binding = activity.binding as WeatherBinding
                // The fade starts from whatever alpha the image view has now.
                binding.backgroundImage.animate().alpha(1f).setDuration(500)
                return false
            }
            else -> {
                val binding = activity.binding as WeatherBinding
                binding.backgroundImage.animate().alpha(1f).setDuration(500)
                return false
            }
        }
    }

    override fun h(
        resource: Drawable,
        model: Any,
        dataSource: a_2,
    ): Boolean {
        when (kind) {
            0 -> {
                val binding = activity.binding as WeatherBinding
                binding.backgroundImage.animate().alpha(1f).setDuration(500)
                return false
            }
            else -> {
                val binding = activity.binding as WeatherBinding
                binding.backgroundImage.animate().alpha(1f).setDuration(500)
                return false
            }
        }
    }
}
