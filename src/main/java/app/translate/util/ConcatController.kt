package app.translate.util

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.pagestate.PageStateBase
import app.paging.LoadStateLoading

/**
 * A paged list: its rows ([content]) followed by the load-state footer ([pageState]), as one
 * ConcatAdapter.
 */
class ConcatController(
    content: RecyclerView.Adapter<out RecyclerView.ViewHolder>,
    val pageState: PageStateBase,
    config: ConcatAdapter.Config,
) {
    val concatAdapter = ConcatAdapter(config, content, pageState)

    /** The footer's load state, set as TodayHistoryActionHandler does (state.setValue). */
    val state = FooterState(pageState)

    class FooterState(private val footer: PageStateBase) {
        fun setValue(value: LoadStateLoading) = footer.g(value)
    }
}

/** TodayHistoryFactory's name for the same pair. */
typealias ConcatAdapterHolder = ConcatController
