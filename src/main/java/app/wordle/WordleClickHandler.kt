/*
 * A single click listener that serves three screens: kind selects the behaviour, and target and
 * owner are cast to the types that kind expects. Kind 0 hides the tips group and submits the
 * Wordle guess. Kind 1 sets the weather unit from the tapped row and dismisses the weather dialog.
 * Any other kind selects a tab and reports its position to the adapter's listener.
 */
package app.wordle

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.WordleActivityBinding
import app.config.WeatherUtils
import app.floating.ItemHolder
import app.history.TabListAdapter
import app.popup.ListItemAdapter as WeatherCityAdapter
import com.easy.all.language.translate.ui.weather.WeatherActivity
import com.easy.all.language.translate.ui.wordle.WordleActivity

class WordleClickHandler(
    val kind: Int,
    val target: Any,
    val owner: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // If target or owner does not match the type expected for this kind, the cast
                // throws ClassCastException.
                val binding = target as WordleActivityBinding
                binding.groupTips.visibility = View.GONE
                val activity = owner as WordleActivity
                activity.submitGuess()
            }
            1 -> {
                val holder = target as RecyclerView.ViewHolder
                val adapter = owner as WeatherCityAdapter
                val pos = holder.bindingAdapterPosition
                // NO_POSITION means the holder is not bound to an item, so that click is ignored.
                if (pos != RecyclerView.NO_POSITION) {
                    val listener = adapter.clickListener
                    if (listener != null) {
                        // Row 0 selects unit 0, and every other row selects unit 1.
                        if (pos == 0) {
                            WeatherUtils.setUnit(0)
                        } else {
                            WeatherUtils.setUnit(1)
                        }
                        val weatherActivity = listener.activity as WeatherActivity
                        weatherActivity.weatherDialog?.dismiss()
                    }
                }
            }
            else -> {
                val holder = target as ItemHolder
                val adapter = owner as TabListAdapter
                val pos = holder.bindingAdapterPosition
                // The tab is selected before the listener is called, and the listener is only
                // called if it is set.
                adapter.selectTab(pos)
                adapter.clickListener?.invoke(pos)
            }
        }
    }
}
