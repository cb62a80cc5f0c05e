/*
 * Shows a view in its own application-overlay window, placed top-right, sized to its content, not
 * focusable and letting touches outside it pass to windows behind. Attaching an ordinary overlay
 * also attaches two shared 1x1 untouchable corner overlays kept in the companion. The corner
 * overlays instead register a shared global-layout listener, which detach removes before removing
 * their view. The layout params are mutable and can be reapplied through updateLayout, which does
 * nothing while the view is detached.
 */
package overlay

import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Build.VERSION.SDK_INT
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import app.util3.AppHelper

/**
 * Shows [view] in its own application overlay window.
 */
class OverlayWindow(val view: View) {

    val windowManager: WindowManager =
        view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    /**
     * These params are the defaults for every instance; newOverlay later narrows the corner
     * overlays to 1x1, sets their own gravity and adds FLAG_NOT_TOUCHABLE.
     */
    val layoutParams = WindowManager.LayoutParams().apply {
        type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        x = 0
        y = 0
        flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED or
            WindowManager.LayoutParams.FLAG_SPLIT_TOUCH or
            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        format = PixelFormat.TRANSLUCENT
        gravity = Gravity.TOP or Gravity.RIGHT
    }

    fun attach()
    {
        val view = view
        // An attached view returns early, so addView is never called twice for the same view.
        if (view.isAttachedToWindow) return
        // Exceptions from addView or from attaching the corner overlays are caught and dropped,
        // not rethrown.
        runCatching {
            windowManager.addView(view, layoutParams)
            if(supported)
            {
                // Corner overlays only register the listener, so attaching them from the branch
                // below does not recurse any further.
                if(this === topLeftOverlay || this === bottomRightOverlay)
                    view.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
                else if(supported)
                {
                    // Any other overlay also brings up the two corner overlays.
                    topLeftOverlay.attach()
                    bottomRightOverlay.attach()
                }
                else
                {
                    topLeftOverlay.detach()
                    bottomRightOverlay.detach()
                }
            }
        }
    }

    fun detach()
    {
        val view = view
        // A detached view returns early, so repeated detach calls never reach the window manager.
        if(!view.isAttachedToWindow) return
        // This undoes the listener registration that attach makes for the corner overlays.
        if(this === topLeftOverlay || this === bottomRightOverlay)
            view.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        windowManager.removeView(view)
    }

    /** Keeps the window manager from animating moves of this window. */
    fun disableMoveAnimation()
    {
        // From SDK 34 on, the public setter is used, and the reflection path below is skipped.
        if(SDK_INT >= 34)
        {
            runCatching {
                layoutParams.setCanPlayMoveAnimation(false)
            }
            return
        }

        runCatching {
            // Older versions read the hidden flag constant, falling back to 0x40 when the field
            // cannot be read.
            val value =
            runCatching {
                WindowManager.LayoutParams::class.java.getField("PRIVATE_FLAG_NO_MOVE_ANIMATION")
                .getInt(null)
            }.getOrDefault(0x40)

            // The flag is ORed into privateFlags, so other private flags are kept; it changes only
            // the params object, which the window manager sees at the next addView or
            // updateViewLayout.
            runCatching {
                WindowManager.LayoutParams::class.java.getField("privateFlags").run {
                    isAccessible = true
                    setInt(
                        layoutParams,
                        getInt(layoutParams) or value
                    )
                }
            }

        }
    }

    /** Applies this window's own [layoutParams] again (FloatingLayout moves it while dragged). */
    fun updateLayout() = updateLayout(layoutParams)

    fun updateLayout(params: WindowManager.LayoutParams)
    {
        val view = view
        try
        {
            // A detached view is skipped; any other exception from the update is printed instead
            // of being thrown.
            if (view.isAttachedToWindow)
            {
                windowManager.updateViewLayout(view, params)
            }
        } catch (e: Exception)
        {
            e.printStackTrace()
        }
    }

    companion object
    {
        val helper = AreaTracker()

        val globalLayoutListener = CloseCameraJob()

        // 1x1 untouchable overlays in opposite corners of the screen.
        val topLeftOverlay = newOverlay(
            2131363307,
            Gravity.TOP or Gravity.LEFT
        )

        val bottomRightOverlay = newOverlay(
            2131363663,
            Gravity.BOTTOM or Gravity.RIGHT
        )

        val supported = true

        // The overlay view uses the application context and a transparent background, and its move
        // animation is disabled before it is first added.
        private fun newOverlay(id: Int,gravity: Int) : OverlayWindow
        {
            return OverlayWindow(
                View(AppHelper.appContext()).apply {
                    this.id = id
                    setBackgroundColor(Color.TRANSPARENT)
                }).apply {
                layoutParams.apply {
                    width = 1
                    height = 1
                    flags = flags or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    this.gravity = gravity
                }
                disableMoveAnimation()
            }

        }

        fun refreshLayout(overlay: OverlayWindow) {
            overlay.updateLayout(overlay.layoutParams)
        }
    }
}
