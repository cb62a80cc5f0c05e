/*
 * Wraps a full-size FrameLayout, built per holder and passed through DatabaseDB2.setupLayout, in a
 * RecyclerView view holder that exposes it as the StateContainer layout.
 */
package ui.statelayout

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import state.StateContainer
import data.DatabaseDB2

internal class StateViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    FrameLayout(parent.context).apply {
        this.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        DatabaseDB2.setupLayout(this)
    }), StateContainer {
    // The cast always holds, because the constructor builds itemView as a FrameLayout.
    override val stateLayout = itemView as FrameLayout

    companion object {
        internal const val DEFAULT_STATE = 0
    }
}
