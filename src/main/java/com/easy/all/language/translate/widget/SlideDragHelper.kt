package com.easy.all.language.translate.widget

import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.customview.widget.ViewDragHelper
import app.screen.ScreenUtils

/** SlidingLayout's slide listeners: the touch view's left while it moves, and its release. */
typealias SlideChangedListener = (Int) -> Unit
typealias SlideReleaseListener = () -> Unit

/** The touch view's bounds in screen coordinates. */
fun ScreenUtils.getRectOnScreen(view: View): Rect {
    val location = IntArray(2)
    view.getLocationOnScreen(location)
    return Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
}

/** The ViewDragHelper of a SlidingLayout, with the calls the layout makes. */
class SlideDragHelper(context: Context, parent: ViewGroup, callback: SlideDragCallback) {
    val helper: ViewDragHelper = ViewDragHelper.create(parent, callback)

    init {
        callback.helper = helper
    }

    var minVelocity: Int
        get() = helper.minVelocity.toInt()
        set(value) {
            helper.minVelocity = value.toFloat()
        }

    fun continueSettling(): Boolean = helper.continueSettling(true)

    fun shouldInterceptTouchEvent(ev: MotionEvent): Boolean = helper.shouldInterceptTouchEvent(ev)

    fun processTouchEvent(ev: MotionEvent) = helper.processTouchEvent(ev)
}

/**
 * Drags the layout's touch view to the left ([kind] 1 is the only one). Released past recoverWidth
 * (half the view when unset) it slides out and the finish listener is told; else it slides back.
 */
class SlideDragCallback(private val layout: SlidingLayout, private val kind: Int) : ViewDragHelper.Callback() {
    var helper: ViewDragHelper? = null

    /** The touch view moves; when the whole layout is the touch area, any direct child does. */
    override fun tryCaptureView(child: View, pointerId: Int): Boolean {
        val touchView = layout.touchView
        return layout.canSlide && (child === touchView || touchView === layout)
    }

    override fun getViewHorizontalDragRange(child: View): Int = layout.slideWidth

    override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int = left.coerceIn(-child.width, 0)

    override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int = child.top

    override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
        layout.slideDistance = -left
        layout.onSlideChangedListener?.invoke(left)
    }

    override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
        layout.onSlideReleaseListener?.invoke()
        val limit = if (layout.recoverWidth > 0) layout.recoverWidth else releasedChild.width / 2
        layout.isSliding = -releasedChild.left > limit
        val finalLeft = if (layout.isSliding) -releasedChild.width else 0
        helper?.settleCapturedViewAt(finalLeft, releasedChild.top)
        layout.invalidate()
    }

    override fun onViewDragStateChanged(state: Int) {
        layout.slideState = state
        if (state == ViewDragHelper.STATE_IDLE && layout.isSliding) {
            layout.isSliding = false
            layout.onSlideFinishListener?.onHistoryDeleteConfirmed(false)
        }
    }
}
