/*
 * Turns a touch gesture on a chosen touch view into a slide and passes every touch event it
 * receives to a CloseCameraJob drag helper. dispatchTouchEvent records the raw down position and
 * clears isDragging. onInterceptTouchEvent and onTouchEvent then measure later raw positions
 * against a reduced touch slop. Once a move passes the slop, or the helper asks to intercept,
 * isDragging stays set until the next down. While isDragging and canSlide are both true, the
 * layout intercepts the gesture and consumes it. computeScroll keeps redrawing while the helper is
 * settling.
 */
package com.easy.all.language.translate.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.easy.all.language.translate.R
import app.screen.ScreenUtils
import com.easy.all.language.translate.widget.SlideDragHelper as CloseCameraJob
import com.easy.all.language.translate.widget.SlideDragCallback as DragCallback
import app.util4.HistoryDeleteListener as AppsFlyerInit
import com.easy.all.language.translate.widget.SlideReleaseListener as CameraStateCallback
import com.easy.all.language.translate.widget.SlideChangedListener as HourlyAdapter

class SlidingLayout(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    companion object {
        const val DEFAULT_MODE = 0
    }

    private val viewConfiguration by lazy { ViewConfiguration.get(context) }

    private val config get() = viewConfiguration
    /**
     * The threshold is 95% of the system slop, so a scaled slop of 8 px gives 7.6 px, and a 8 px
     * move already counts because the checks use a strict greater-than.
     */
    private val touchSlop by lazy { config.scaledTouchSlop * 0.95 }
    private var touchViewId = 0
    var recoverWidth = 0
    private var cachedTouchView: View? = null
    var slideDistance = 0
    var slideState = 0
    var slideFlags = DEFAULT_MODE
    var isSliding = false
    private lateinit var viewDragHelper: CloseCameraJob
    var activePointerId = 0
    var onSlideChangedListener: HourlyAdapter? = null
    var onSlideReleaseListener: CameraStateCallback? = null
    var onSlideFinishListener: AppsFlyerInit? = null
    var canSlide = true

    private var isDragging = false

    override fun computeScroll() {
        super.computeScroll()
        // Each invalidate schedules another draw, and the draw calls computeScroll again, so
        // settling repeats frame by frame until the helper returns false.
        if (viewDragHelper.continueSettling()) invalidate()
    }

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.EasySlideBack, 0, 0)
        try {
            touchViewId = ta.getResourceId(R.styleable.EasySlideBack_easy_view, touchViewId)
            // The android:width attribute is read as a pixel size, and recoverWidth stays 0 when
            // the attribute is absent.
            recoverWidth = ta.getDimensionPixelSize(R.styleable.EasySlideBack_android_width, recoverWidth)
        } finally {
            ta.recycle()
        }

        val slipperCallBack = DragCallback(this, 1)

        viewDragHelper = CloseCameraJob(getContext(), this, slipperCallBack)
        val v = 0.6666667f
        // This lowers the helper's minimum velocity to two thirds. For example, 300 becomes 200,
        // and any fraction is truncated by toInt.
        viewDragHelper.minVelocity = (viewDragHelper.minVelocity * v).toInt()
    }

    val slideWidth: Int
        get() = touchView.width

    val touchView: View
        get() {
            // getResourceId returns the default 0 when the custom attribute is missing, and in
            // that case the layout itself is the touch view.
            if (touchViewId != 0) {
                var view = cachedTouchView
                // reuse the cached view only while it is still attached
                view = if (view != null) {
                    view.takeIf { it.isAttachedToWindow } ?: findViewById<View>(touchViewId)
                        .also { cachedTouchView = it }
                } else {
                    findViewById<View>(touchViewId)
                        .also { cachedTouchView = it }
                }
                return view
            }
            return this
        }

    private var downRawX = 0f
    private var downRawY = 0f

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.action
        val actionString = MotionEvent.actionToString(action)
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // A fresh down starts every gesture undecided. Raw coordinates are stored because
                // the later checks compare against on-screen rectangles.
                isDragging = false
                downRawX = ev.rawX
                downRawY = ev.rawY
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.action
        val actionString = MotionEvent.actionToString(action)

        if (action == MotionEvent.ACTION_MOVE) {
            val diffUp = Math.abs(ev.rawY - downRawY)
            val diffX = Math.abs(ev.rawX - downRawX)
            val slider = touchView
            // touch point within the touch view's on-screen bounds, edges included
            val rect = ScreenUtils.getRectOnScreen(slider)
            val isSliderTouched = ev.rawX.toInt() in rect.left..rect.right &&
                    ev.rawY.toInt() in rect.top..rect.bottom

            // Interception starts only if the finger is inside the touch view. After that,
            // isDragging alone keeps it going even if the finger leaves the view.
            if (isSliderTouched && canSlide && (isDragging || (diffX > touchSlop) || (diffUp > touchSlop))) {
                isDragging = true
            }
        }
        if (viewDragHelper.shouldInterceptTouchEvent(ev)) {
            isDragging = true
        }
        // Returning true makes the framework cancel the children's touch and route the rest of the
        // gesture to onTouchEvent.
        return (isDragging && canSlide) || super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.action
        val actionString = MotionEvent.actionToString(action)
        val wasSliding = isDragging && canSlide
        val result = when (action) {
            MotionEvent.ACTION_DOWN -> {
                // consume the gesture only if it starts on the touch view
                val rect = ScreenUtils.getRectOnScreen(touchView)
                // Returning false for a down outside the touch view means onTouchEvent receives no
                // further events for that gesture.
                ev.rawX.toInt() in rect.left..rect.right &&
                        ev.rawY.toInt() in rect.top..rect.bottom
            }
            MotionEvent.ACTION_MOVE -> {
                val diffUp = Math.abs(ev.rawY - downRawY)
                val diffX = Math.abs(ev.rawX - downRawX)
                // Unlike interception, this check does not require the finger to be inside the
                // touch view's bounds.
                if (canSlide && (isDragging || (diffX > touchSlop) || (diffUp > touchSlop))) {
                    // This stops ancestors such as scrolling containers from taking the gesture
                    // once the slide has begun.
                    parent.requestDisallowInterceptTouchEvent(true)
                    isDragging = true
                    true
                } else {
                    wasSliding
                }
            }
            else -> wasSliding
        }
        // The helper receives every event after the result is computed, whatever that result is.
        viewDragHelper.processTouchEvent(ev)
        return result
    }
}
