/*
 * Simulates a left swipe on a list row by feeding one touch gesture to the window's decor view,
 * then drawing the whole window into an offscreen bitmap after each 16 ms frame.
 */
package com.easy.all.language.translate.ui.history

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** A finger drags [content] off to the left and lifts; the window draws frames while it slides out. */
fun swipeAway(activity: Activity, content: View) {
    val root = activity.window.decorView
    val at = IntArray(2).also { content.getLocationOnScreen(it) }
    val y = at[1] + content.height / 2f
    val down = SystemClock.uptimeMillis()
    var time = down
    fun touch(action: Int, x: Float) {
        // Every event shares the same down time, so the window sees them as one gesture.
        val event = MotionEvent.obtain(down, time, action, x, y, 0)
        root.dispatchTouchEvent(event)
        event.recycle()
        time += 16
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    }
    // Starts 2 px inside the right edge; ten moves of width/5 each end two widths to the left,
    // e.g. with width 1000 the finger moves 200, 400 … 2000 px.
    val startX = at[0] + content.width - 2f
    touch(MotionEvent.ACTION_DOWN, startX)
    for (step in 1..10) touch(MotionEvent.ACTION_MOVE, startX - content.width * step / 5f)
    touch(MotionEvent.ACTION_UP, startX - content.width * 2)
    val canvas = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
    repeat(60) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        root.draw(canvas)
    }
}
