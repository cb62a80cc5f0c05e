/*
 * Sets up a language row once, when it is created: the Lottie animation repeats without end, a
 * click on the row goes to a UiCallback that carries this holder, the adapter and its host, and
 * three optional views start hidden.
 */
package app.dialog3

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemLanguageRowBinding as FloatingPanelBinding
import app.floating.UiCallback
import app.view.ViewBinder
import com.airbnb.lottie.LottieAnimationView

class ItemViewHolder(
    val adapter: LanguageAdapter,
    val binding: FloatingPanelBinding
) : RecyclerView.ViewHolder(binding.rootGroup as RelativeLayout) {
    init {
        (binding.animationView as LottieAnimationView).setRepeatCount(-1)
        ViewBinder.bindClick(UiCallback(this, adapter, adapter.host, 6), binding.rootGroup as RelativeLayout)
        (binding.topView as AppCompatImageView).setVisibility(View.GONE)
        binding.iconView.setVisibility(View.GONE)
        binding.subtitleText.setVisibility(View.GONE)
    }
}
