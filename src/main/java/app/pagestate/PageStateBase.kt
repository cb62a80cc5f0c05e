package app.pagestate

import androidx.recyclerview.widget.RecyclerView
import app.paging.LoadState
import app.paging.LoadStateError
import app.paging.LoadStateFooterAdapter

/**
 * The load-state footer of the news pages and the today-in-history list: shown while a page loads
 * or after one arrived. A tap on "load more" (TabClickListener 1) or "retry" (0) switches to
 * loading and tells [listener], which by default asks for the next page through [retryCallback].
 * With [loadOnShow], a "load more" footer that scrolls into view asks by itself.
 */
open class PageStateBase(private val loadOnShow: Boolean) : LoadStateFooterAdapter() {
    var retryCallback: (() -> Any?)? = null

    /** The today-in-history footer's name for retryCallback. */
    var onRetry: (() -> Any?)?
        get() = retryCallback
        set(value) {
            retryCallback = value
        }

    @JvmField
    var listener: PageStateListener? = object : PageStateListener {
        override fun onPrimaryClick() {
            retryCallback?.invoke()
        }

        override fun onSecondaryClick() {
            retryCallback?.invoke()
        }
    }

    override fun shouldDisplayFooter(loadState: LoadState): Boolean = loadState !is LoadState.NotLoading

    fun switchViewState(state: LoadStateError) {
        loadState = when (state) {
            LoadStateError.LOADING -> LoadState.Loading
        }
    }

    /** Shows [state] (LoadStateLoading: a page arrived, more or the end). */
    fun g(state: LoadState) {
        loadState = state
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val state = loadState
        if (loadOnShow && state is LoadState.Loaded && !state.endReached) {
            // Attaching happens inside the list's layout pass, where the footer's own change may
            // not be announced; the switch waits for the next turn of the main thread.
            holder.itemView.post {
                if (loadState == state) {
                    switchViewState(LoadStateError.LOADING)
                    listener?.onSecondaryClick()
                }
            }
        }
    }
}
