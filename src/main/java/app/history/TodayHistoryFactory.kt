/*
 * Builds one of four activity objects, chosen by kind. Kind 0 gives a HistoryListAdapter, and kind
 * 1 gives a ConcatAdapterHolder that joins the content adapter with a load-state footer whose
 * retry runs an ActivityAction. The remaining kinds give translationX animators that move the
 * header back to 0 or out to its width minus 40dp.
 */
package app.history

import android.animation.ObjectAnimator
import android.content.res.Resources
import android.util.TypedValue
import androidx.recyclerview.widget.ConcatAdapter
import app.callbacks.ActivityAction
import app.translate.util.ConcatAdapterHolder
import com.easy.all.language.translate.ui.news.TodayHistoryListActivity

class TodayHistoryFactory(
    private val activity: TodayHistoryListActivity,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        val u = activity
        // Each animator starts from the header's current translationX. For example, a 1080 px wide
        // header at density 3 turns 40dp into 120 px and slides out to 960.
        return when (kind) {
            0 -> HistoryListAdapter(u)
            1 -> {
                val retryAction = ActivityAction(u, 12)
                // Kind 1 requires contentAdapter to already hold a value, or the !! throws.
                val contentAdapter = u.contentAdapter.value!!
                val footerAdapter = LoadStateFooterAdapter()
                footerAdapter.onRetry = retryAction
                ConcatAdapterHolder(
                    contentAdapter,
                    footerAdapter,
                    ConcatAdapter.Config.DEFAULT
                )
            }
            // Slide the header back to its resting position
            2 -> ObjectAnimator.ofFloat(u.binding.headerView, "translationX", u.binding.headerView.translationX, 0f)
            // Slide the header out, leaving 40dp visible
            else -> ObjectAnimator.ofFloat(u.binding.headerView, "translationX", u.binding.headerView.translationX, u.binding.headerView.width - TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 40f, Resources.getSystem().displayMetrics))
        }
    }
}
