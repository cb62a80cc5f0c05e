package app.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A list row over a view binding. The holder is also a LifecycleOwner, so bind can observe
 * LiveData with the holder as owner: it is resumed while its row is attached, and every new bind
 * (and recycling) ends the previous lifecycle, which drops the observers of the previous item.
 * BaseListAdapter drives this. Subclasses that serve several layouts keep their own kind; the
 * second constructor argument some of them pass here is not used.
 */
@Suppress("UNUSED_PARAMETER")
abstract class BaseViewHolder(val binding: ViewBinding, kind: Int = 0) :
    RecyclerView.ViewHolder(binding.root), LifecycleOwner {

    private var registry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = registry

    /** Shows [item] in the row. */
    abstract fun bind(item: Any)

    /** Starts a fresh lifecycle, then binds [item]. */
    fun bindItem(item: Any) {
        endLifecycle()
        registry = LifecycleRegistry(this)
        registry.currentState = if (itemView.isAttachedToWindow) Lifecycle.State.RESUMED else Lifecycle.State.CREATED
        bind(item)
    }

    fun onAttached() {
        if (registry.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            registry.currentState = Lifecycle.State.RESUMED
        }
    }

    fun onDetached() {
        if (registry.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            registry.currentState = Lifecycle.State.CREATED
        }
    }

    fun onRecycled() = endLifecycle()

    private fun endLifecycle() {
        if (registry.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            registry.currentState = Lifecycle.State.DESTROYED
        }
    }
}
