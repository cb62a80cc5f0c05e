/*
 * Holder that looks up four child views by id once, at construction. A missing id fails right
 * there, since each one is stored as a non-null View. The alias getters return those same four
 * views.
 */
package app.history

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.easy.all.language.translate.R

class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleView: View = itemView.findViewById(R.id.titleView)
    val subtitleView: View = itemView.findViewById(R.id.subtitleView)
    val thumbView: View = itemView.findViewById(R.id.thumbView)
    val actionView: View = itemView.findViewById(R.id.actionView)

    /** The load-state footer's four views (LoadStateFooterAdapter): load more, loading, retry, end. */
    val loadMoreView: View
        get() = titleView
    val loadingView: View
        get() = subtitleView
    val retryView: View
        get() = thumbView
    val endView: View
        get() = actionView
}
