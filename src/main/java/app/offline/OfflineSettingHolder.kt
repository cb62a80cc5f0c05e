package app.offline

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.SwitchRowBinding

/**
 * The offline switch row of the offline screen (view type 4); OfflineSettingAdapter sets [binding]
 * right after creating it.
 */
class OfflineSettingHolder(root: LinearLayout) : RecyclerView.ViewHolder(root) {
    lateinit var binding: SwitchRowBinding

    /** [binding] under the name the switch's click handler uses. */
    val viewBinding: SwitchRowBinding get() = binding
}
