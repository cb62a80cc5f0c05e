/*
 * Reveals the weather screen's content when a Glide image request finishes, whether the image
 * loaded or failed, so a failed load does not leave the content hidden. Returning false from both
 * callbacks lets Glide carry on with its default handling: setting the resource on the target, or
 * applying its error behavior.
 */
package app.ui.weather

import android.graphics.drawable.Drawable
import app.binding.WeatherBinding
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.easy.all.language.translate.ui.weather.WeatherActivity

/**
 * Whatever the kind, onLoadFailed and onResourceReady do the same thing. Each fades the content
 * (scrollView, hidden at start) to full opacity over 500 ms and returns false.
 */
internal class WeatherImageListener(
    private val activity: WeatherActivity,
    private val kind: Int,
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        when (kind) {
            0 -> {
                val binding = activity.binding as WeatherBinding
                // A ViewPropertyAnimator starts by itself on the next frame, so no start() call is
                // needed.
                binding.scrollView.animate().alpha(1f).setDuration(500)
                return false
            }
            else -> {
                val binding = activity.binding as WeatherBinding
                binding.scrollView.animate().alpha(1f).setDuration(500)
                return false
            }
        }
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        when (kind) {
            0 -> {
                val binding = activity.binding as WeatherBinding
                // A second call before the first fade ends replaces the running alpha animation
                // with one heading to the same value.
                binding.scrollView.animate().alpha(1f).setDuration(500)
                return false
            }
            else -> {
                val binding = activity.binding as WeatherBinding
                binding.scrollView.animate().alpha(1f).setDuration(500)
                return false
            }
        }
    }
}
