/*
 * Dispatches taps on the floating widget by kind. Most kinds log an analytics event, call
 * owner.openApp with a kind-specific number and collapse the menu. Kind 1 starts a screen capture
 * coroutine, kind 3 hides both layouts and kind 4 only collapses.
 */
package app.floating

import android.view.View
import app.analytics.EventReporter
import app.screen.capture.CaptureSessionHolder
import app.util3.AppHelper
import java.io.File
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** 按钮点击监听器 - Lambda 实现 Function1 接口 */
class FloatClickListener(val owner: FloatingController, val kind: Int) : (Any?) -> Any? {
    /**
     * The argument is never read, so the result depends only on the kind fixed at construction.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> { EventReporter.logEvent("ET_float_click_file", null); owner.openApp(5); owner.setExpanded(false) }
            1 -> {
                // While the icon animates, kind 1 does nothing and logs no event, so no capture
                // starts mid-animation.
                if (owner.isIconAnimating) return Unit
                EventReporter.logEvent("ET_float_click_full", null)
                val ctx = AppHelper.getAppContext()
                // Every capture uses the same fixed file name in the app's external cache
                // directory.
                val screenshotFile = File(ctx.externalCacheDir, "screen_shot.jpg")
                val onCaptured = FloatClickListener(owner, 3)
                val resultCallback = CaptureResultCallback(owner, ctx, screenshotFile, 0)
                // captures the screen into screenshotFile in a coroutine, then calls back
                MainScope().launch(block = CaptureSessionHolder(resultCallback, screenshotFile, onCaptured, null))
            }
            2 -> { EventReporter.logEvent("DT_ST_click_settings", null); owner.openApp(6); owner.setExpanded(false) }
            // Invisible, so both layouts stay laid out. Kind 1 hands this kind to the
            // capture session as its callback.
            3 -> { owner.floatingLayout.setVisibility(View.INVISIBLE); owner.menuLayout.setVisibility(View.INVISIBLE) }
            // Does nothing when the menu is already collapsed, so it can be called whether or not
            // the menu is open.
            4 -> { if (owner.isExpanded) owner.setExpanded(false) }
            5 -> { EventReporter.logEvent("ET_float_click_cam", null); owner.openApp(3); owner.setExpanded(false) }
            else -> { EventReporter.logEvent("ET_float_click_voice", null); owner.openApp(2); owner.setExpanded(false) }
        }
        // Every branch ends here except the early return in kind 1, and both paths yield Unit to
        // satisfy the function type.
        return Unit
    }
}
