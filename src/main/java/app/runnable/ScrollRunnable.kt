package app.runnable

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ArrowBinding
import app.floating.UiCallback
import app.support.KvStore
import app.view.ViewBinder
import com.easy.all.language.translate.ui.chat.ChatBotActivity

/**
 * Posted after a bot reply (kind 2): once, points the arrow guide at the translate button. A tap on
 * the arrow taps the button and removes the arrow (UiCallback kind 3).
 */
class ScrollRunnable(
    private val activity: ChatBotActivity,
    private val kind: Int
) : Runnable {
    override fun run() {
        if (activity.shouldSkipGuide()) return
        val arrow = activity.arrowBinding.value as ArrowBinding
        val root = activity.binding.rootLayout
        val anchor = activity.binding.ivTrans
        root.addView(arrow.rootLayout, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Placed just under the button, whatever container the button sits in.
        val rootAt = IntArray(2).also { root.getLocationInWindow(it) }
        val anchorAt = IntArray(2).also { anchor.getLocationInWindow(it) }
        arrow.rootLayout.translationX = (anchorAt[0] - rootAt[0]).toFloat()
        arrow.rootLayout.translationY = (anchorAt[1] - rootAt[1] + anchor.height).toFloat()
        activity.arrowShowing = true
        KvStore.putValue(true, "qqQdKOiyAd")
        ViewBinder.setOnClick(UiCallback(anchor, activity, root, 3), arrow.rootLayout)
    }
}
