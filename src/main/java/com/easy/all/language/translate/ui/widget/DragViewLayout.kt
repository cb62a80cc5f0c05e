/*
 * A RelativeLayout that lets one descendant, dragView, be moved by changing its translation once a
 * touch inside touchView's visible rectangle moves past 80% of the system touch slop.
 * dispatchTouchEvent records where each gesture starts. onInterceptTouchEvent takes over the
 * gesture once the threshold is passed, and onTouchEvent then moves the view, keeping it inside
 * this layout. On release or cancel, settleToEdge starts a Scroller that computeScroll advances
 * frame by frame, sliding the view horizontally to the nearer side edge.
 */
package com.easy.all.language.translate.ui.widget

import com.easy.all.language.translate.R

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.RelativeLayout
import android.widget.Scroller

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class DragViewLayout : RelativeLayout {
    private val config by lazy { ViewConfiguration.get(context) }
    /**
     * A slop of 24 px gives a threshold of 19.2 px.
     */
    private val touchSlop by lazy { config.scaledTouchSlop * 0.8 }
    private val interceptEnabled = true
    private var dragViewId = R.id.dock_login
    private var touchViewId = R.id.dock_login
    /**
     * Resolved on first use, after the constructor has applied the XML IDs; an ID that names no
     * descendant makes the first use fail.
     */
    private val dragView by lazy { findViewById<View>(dragViewId) }
    private val touchView by lazy { findViewById<View>(touchViewId) }
    private val scroller = Scroller(context)

    var dragAlpha = 0.5f
    var dragXEnable = true
    var dragYEnable = true
    var stickHorizontal = true
    /**
     * Reset on every ACTION_DOWN; set once the threshold is passed and kept for the rest of the
     * gesture.
     */
    private var isDragging = false

    /* 拖动控件相关变量 */
    private var lastX = 0f
    private var lastY = 0f
    private var downX = 0f
    private var downY = 0f

    companion object {
        /**
         * Window position minus the direct parent's window position. A view at (300, 500) in a
         * parent at (0, 200) gives (300, 300), which matches this layout's coordinates only when
         * dragView is a direct child.
         */
        private fun getRelativePosition(view: View): Point {
            val selfLoc = IntArray(2)
            view.getLocationInWindow(selfLoc)
            val parent = view.parent as View?
            if (parent != null) {
                val parentLoc = IntArray(2)
                parent.getLocationInWindow(parentLoc)
                selfLoc[0] = selfLoc[0] - parentLoc[0]
                selfLoc[1] = selfLoc[1] - parentLoc[1]
            }
            return Point(selfLoc[0], selfLoc[1])
        }
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        // Attributes are read by index, so the indices must follow the attribute order declared in
        // the styleable.
        val a = context.theme.obtainStyledAttributes(attributeSet, R.styleable.DragViewLayout, 0, 0)
        dragViewId = a.getResourceId(1, dragViewId)
        touchViewId = a.getResourceId(5, touchViewId)
        dragAlpha = a.getFloat(0, dragAlpha)
        dragXEnable = a.getBoolean(2, dragXEnable)
        dragYEnable = a.getBoolean(3, dragYEnable)
        stickHorizontal = a.getBoolean(4, stickHorizontal)
        a.recycle()
    }

    /**
     * Picks the nearer side by the view's centre; a centre exactly on the midline goes left. With
     * a width of 1000 and the view spanning 600–700, the centre is 650 > 500, so dx is 1000 − 700
     * = 300 and translationX animates to its current value plus 300.
     */
    fun settleToEdge() {
        dragView.alpha = 1f
        if (stickHorizontal) {
            val left = dragView.translationX
            val point = getRelativePosition(dragView)
            val viewLeft = point.x
            val viewRight = viewLeft + dragView.width
            val viewCentreX = viewLeft + dragView.width / 2
            val halfWidth = width / 2
            val dx: Int
            val distance2Left = 0 - viewLeft
            val distance2Right = width - viewRight
            if (viewCentreX > halfWidth) {
                dx = distance2Right
            } else {
                dx = distance2Left
            }
            scroller.startScroll(left.toInt(), 0, dx, 0)
            invalidate()
        }
    }

    /**
     * Called during drawing; each step applies the scroller's current x and invalidates again
     * until the animation ends.
     */
    override fun computeScroll() {
        super.computeScroll()
        if (scroller.computeScrollOffset()) {
            dragView.translationX = scroller.currX.toFloat()
            invalidate()
        }
    }

    /**
     * Records the down point here because a child may consume ACTION_DOWN, in which case
     * onTouchEvent of this layout never sees it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                isDragging = false
                downX = ev.x
                downY = ev.y
                lastX = ev.x
                lastY = ev.y

                val screenX = ev.rawX
                val screenY = ev.rawY
            }

        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        var intercept = false
        when (ev.action) {
            // Only a move can start interception; once this returns true, the framework sends the
            // child a cancel and delivers the rest of the gesture to onTouchEvent.
            MotionEvent.ACTION_MOVE -> {
                val yDiff = abs(ev.y - downY)
                val xDiff = abs(ev.x - downX)

                val viewRect = Rect()
                touchView.getGlobalVisibleRect(viewRect)
                // Raw pointer coordinates are tested against touchView's global visible rectangle,
                // with both edges inclusive.
                val touchedView = (ev.rawX.toInt() in viewRect.left..viewRect.right) && (ev.rawY.toInt() in viewRect.top..viewRect.bottom)
                intercept = touchedView
                        && (xDiff > touchSlop
                        || yDiff > touchSlop)
                if (intercept) {
                    dragView.alpha = dragAlpha
                    isDragging = true
                }
            }
        }

        if (intercept && interceptEnabled) {
            return intercept
        }

        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                lastX = ev.x
                lastY = ev.y

                val screenX = ev.rawX
                val screenY = ev.rawY
            }

            MotionEvent.ACTION_MOVE -> {
                // Offsets are measured from the previous event, so each move adds only its own
                // step to the translation.
                val offsetX = ev.x - lastX
                val offsetY = ev.y - lastY
                val point = getRelativePosition(dragView)
                val viewLeft = point.x
                val viewTop = point.y
                val viewRight = viewLeft + dragView.width
                val viewBottom = viewTop + dragView.height

                val yDiff = abs(ev.y - downY)
                val xDiff = abs(ev.x - downX)

                val viewRect = Rect()
                touchView.getGlobalVisibleRect(viewRect)
                val touchedView = (ev.rawX.toInt() in viewRect.left..viewRect.right) && (ev.rawY.toInt() in viewRect.top..viewRect.bottom)
                val isToucheView = touchedView
                        && (xDiff > touchSlop
                        || yDiff > touchSlop)
                if (isToucheView) isDragging = true

                if (isDragging) {
                    dragView.alpha = dragAlpha

                    // With horizontal dragging disabled, translationX is reset to 0, not kept.
                    // Otherwise the view moves by the full step while its right edge is still
                    // inside the width, or its left edge is at or past zero.
                    val x = if (dragXEnable.not())
                        0F
                    else if (offsetX > 0 && viewRight < width)
                        dragView.translationX + offsetX
                    else if (offsetX < 0 && viewLeft >= 0)
                        dragView.translationX + offsetX
                    else
                        dragView.translationX


                    // Vertical steps are clamped to the edge: with a height of 800, a bottom at
                    // 790 and offsetY 30, min(t + 30, t + 10) moves the view exactly to the
                    // bottom.
                    val y =
                        if (dragYEnable) {
                            if (offsetY > 0 && viewBottom < height) {
                                min(dragView.translationY + offsetY, dragView.translationY + (height - viewBottom))
                            } else if (offsetY < 0 && viewTop >= 0) {
                                max(dragView.translationY + offsetY, dragView.translationY + (0 - viewTop))
                            } else
                                dragView.translationY
                        } else 0F



                    dragView.translationX = x
                    dragView.translationY = y
                }

                // Updated even when not dragging, so the first drag step starts from the latest
                // pointer position.
                lastX = ev.x
                lastY = ev.y
                val screenX = ev.rawX
                val screenY = ev.rawY
            }

            MotionEvent.ACTION_UP -> {
                // Also runs for taps that never became drags, which restores alpha to 1.
                settleToEdge()
            }

            MotionEvent.ACTION_CANCEL -> {
                settleToEdge()
            }
        }

        // Consumes the event only while dragging; other events fall through to RelativeLayout.
        if (isDragging && interceptEnabled) {
            return isDragging
        }

        return super.onTouchEvent(ev)
    }
}
