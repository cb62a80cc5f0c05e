package app.floating

import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseListAdapter

class ColorAdapter : BaseListAdapter() {

    /**
     * Starts at 0, so the row bound with 0 shows as selected until the value changes.
     */
    val selectedIndex = MutableLiveData(0)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ColorViewHolder(parent)
    }
}
