package app.history

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.easy.all.language.translate.ui.news.NewsDetailActivity
import kotlinx.coroutines.launch

class NewsDetailScrollListener(
    private val activity: NewsDetailActivity
) : View.OnScrollChangeListener {

    override fun onScrollChange(
        v: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        val u = activity

        // Each scroll cancels the pending coroutine and launches a new one, so only the latest run
        // continues.
        u.loadingHelper?.cancel()
        u.loadingHelper = null

        // The animator is replaced and restarted only when it differs, so repeated scrolls do not
        // restart it.
        if (u.progressAnimator != u.lazyTitleView.value) {
            u.progressAnimator?.cancel()
            u.progressAnimator = u.lazyTitleView.value
            u.progressAnimator?.start()
        }

        u.loadingHelper = u.lifecycleScope.launch(block = NewsDetailAnimationCoroutine(u))
    }
}
