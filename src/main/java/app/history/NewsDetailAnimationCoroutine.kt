/*
 * After a 500 ms delay, makes the lazily created content animator current, cancelling a different
 * running one before starting it.
 */
package app.history

import com.easy.all.language.translate.ui.news.NewsDetailActivity
import kotlinx.coroutines.delay

suspend fun NewsDetailActivity.animateProgress() {
    delay(500)

    val animator = lazyContentView.value
    if(animator != progressAnimator) {
        progressAnimator?.cancel()
        progressAnimator = animator
        progressAnimator?.start()
    }
}
