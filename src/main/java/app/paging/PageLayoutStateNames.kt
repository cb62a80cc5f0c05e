package app.paging

import app.history.PageLayoutState

/** The footer's layout, as LoadStateFooterAdapter names it. */
val PageLayoutState.layoutResId: Int
    get() = layoutId
