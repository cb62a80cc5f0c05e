/*
 * A draggable layout for an overlay window, where dragging is allowed only while the pointer is
 * inside one chosen touch view. dispatchTouchEvent records the down point and the touch view's
 * screen position for every gesture. onInterceptTouchEvent or onTouchEvent then starts a drag once
 * movement passes the slop, and onTouchEvent moves the window by rewriting its layoutParams x and
 * y. On release the window snaps to the nearer left or right edge with an animation. Separately,
 * each layout posts a delayed update of the system gesture exclusion area.
 */
package com.easy.all.language.translate.widget

import app.floating.AnimationUpdateListener
import app.floating.SuspendStepAction

import app.adapter.ItemAction
import app.floating.contentView
import app.floating.nodeFinder
import app.floating.onStickEdge
import app.floating.panel

import kotlinx.coroutines.launch

import overlay.OutsideTouchListener
import overlay.OverlayWindow
import overlay.TouchActionListener


import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager

import androidx.constraintlayout.widget.ConstraintLayout

import com.easy.all.language.translate.R

import app.result.ResultUtils

import app.screen.ScreenUtils

import app.ads2.StatusBarUtils

import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

class FloatingLayout @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

	/**
	 * When true, the whole view bounds become the system gesture exclusion rect after layout; when
	 * false, any rect set earlier is replaced by an empty one.
	 */
	var excludeGestures = true

	/**
	 * Last rect handed to setGestureExclusionRects, used to skip repeat calls while bounds are
	 * unchanged; null means none is set.
	 */
	private var lastExclusionRect: Rect? = null

	private var cachedTouchView: View? = null

	private val config by lazy { ViewConfiguration.get(context) }

	/**
	 * Zero means the layout itself serves as the touch view.
	 */
	private var touchViewId: Int = 0

	/**
	 * 95% of the system slop, so a drag starts slightly before the platform's own threshold; for
	 * example, a 24 px slop gives 22.8 px.
	 */
	private val touchSlop by lazy { config.scaledTouchSlop * .95 }

	/**事件触发监听器*/
	var listener: TouchActionListener? = null
	/**外部触摸事件监听*/
	var onOutsideListener: OutsideTouchListener? = null
	/**是否允许拖动*/
	var canSlide = true
	/**是否允许贴边*/
	var stickEdge = true
	/**移动状态透明度*/
	var moveAlpha = .5f

	/**对象所处窗口*/
	val window: OverlayWindow by lazy { findWindow() }

	/**
	 * downX and downY are view-local, while the raw values are screen coordinates taken at
	 * ACTION_DOWN and used as the origin for drag deltas.
	 */
	private var downX = 0f
	private var downY = 0f
	private var rawDownX = 0f
	private var rawDownY = 0f

	/**
	 * Screen position of the touch view at ACTION_DOWN, the base to which raw deltas are added
	 * while dragging.
	 */
	private var viewX = 0f
	private var viewY = 0f

	/**
	 * isSliding stays true until the next ACTION_DOWN and makes both intercept and onTouchEvent
	 * claim events; isDragging is cleared on release so release work runs once per drag.
	 */
	private var isSliding = false
	private var isDragging = false

	/**
	 * Alpha captured at ACTION_DOWN and restored on release, so the fade during a drag is undone.
	 */
	private var touchAlpha = 1f

	private val viewRect: Rect
		get() = Rect(0, 0, width, height)

	init {
		val a = context.obtainStyledAttributes(attrs,
			R.styleable.FloatingLayout, 0, 0)

		try {
			setTouchViewId(a.getResourceId(R.styleable.FloatingLayout_touchViewId,
				touchViewId))
		} finally {
			a.recycle()
		}
	}

	/**
	 * If a drag was active, cancels the listener's job, launches SuspendStepAction on the finder
	 * scope and hides the content view; a listener that is not an ItemAction throws here.
	 */
	fun onTouchRelease(event: MotionEvent) {
		if (isDragging) {
			isDragging = false
			listener?.let {
				val action = it as ItemAction
				action.job?.cancel(null)
				val controller = action.controller
				val finder = controller.panel.nodeFinder
				finder.scope.launch(block = SuspendStepAction(finder, null))
				controller.contentView.visibility = View.GONE
			}
		}
		touchView.alpha = touchAlpha
		if (!stickEdge) return
		val screenWidth = ScreenUtils.screenWidth()
		var offset = ResultUtils.locationOnScreen(this).x
		// Picks the side of the view's centre using integer halves; with screen 1080, offset 700
		// and width 200, 700+100=800 > 540 gives RIGHT.
		val gravityInt = if (offset + width / 2 > screenWidth / 2) {
			Gravity.RIGHT or Gravity.TOP
		} else {
			Gravity.LEFT or Gravity.TOP
		}
		window.layoutParams.gravity = gravityInt

		// With right gravity, layoutParams x counts from the right edge, so the offset becomes
		// 1080-200-700=180 in the example above.
		if (window.layoutParams.gravity and Gravity.RIGHT == Gravity.RIGHT) {
			offset = screenWidth - width - offset
		}

		listener?.let { (it as ItemAction).controller.onStickEdge() }
		// Animates from the current edge distance down to 0, with each frame passed to
		// AnimationUpdateListener bound to this layout.
		val valueAnimator = ValueAnimator()
		valueAnimator.setIntValues(
			offset, 0
		)
		valueAnimator.addUpdateListener(
			AnimationUpdateListener(1, valueAnimator, this)
		)
		valueAnimator.start()
	}

	/**
	 * Once the pointer moves past the slop inside the touch view, returning true takes later
	 * events from child views, so onTouchEvent performs the move.
	 */
	override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
		val action = event.action
		MotionEvent.actionToString(action)
		when (action) {
			MotionEvent.ACTION_MOVE -> {
				val rawDeltaY = abs(event.rawY - rawDownY)
				val rawDeltaX = abs(event.rawX - rawDownX)
				val rect = ResultUtils.rectOnScreen(touchView)
				val flag = event.rawX.toInt() in rect.left..rect.right
						&& event.rawY.toInt() in rect.top..rect.bottom
				if (flag && canSlide && (isSliding || rawDeltaX > touchSlop || rawDeltaY > touchSlop)) {
					event.run {
						x.toString()
						y.toString()
						rawX.toString()
						rawY.toString()
					}
					// Taking the minimum keeps a view that is already dimmer than moveAlpha from
					// being brightened.
					touchView.alpha = min(touchAlpha, moveAlpha)
					if (!isSliding) {
						isDragging = true
						isSliding = true
						listener?.let { (it as ItemAction).onDragStart(event) }
					}
				}
			}
		}

		return isSliding && canSlide || super.onInterceptTouchEvent(event)
	}

	/**
	 * The dispatcher sees every event even when a child consumes it, so per-gesture state is reset
	 * here. ACTION_OUTSIDE is passed to the outside listener and consumed.
	 */
	override fun dispatchTouchEvent(event: MotionEvent): Boolean {
		val action = event.action
		MotionEvent.actionToString(action)
		when (action) {
			MotionEvent.ACTION_DOWN -> {
				touchAlpha = touchView.alpha
				ResultUtils.locationOnScreen(this).toString()
				ResultUtils.rectOnScreen(this).toString()
				event.rawX.toString()
				event.rawY.toString()
				event.action.toString()
				event.toString()
				val rect = ResultUtils.rectOnScreen(touchView)
				val flag = event.rawX.toInt() in rect.left..rect.right
						&& event.rawY.toInt() in rect.top..rect.bottom
				flag.toString()
				event.run {
					x.toString()
					y.toString()
					rawX.toString()
					rawY.toString()
				}
				rect.toString()
				isDragging = false
				isSliding = false
				downX = event.x
				downY = event.y
				event.x
				event.y
				rawDownX = event.rawX
				rawDownY = event.rawY
				event.rawX
				event.rawY

				touchView.run {
					val local = ResultUtils.locationOnScreen(this)
					// 窗口未设置 FLAG_LAYOUT_IN_SCREEN 时减去状态栏高度
					if (window.layoutParams.flags and WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
						!= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
					) {
						local.offset(0, -StatusBarUtils.statusBarHeight())
					}
					viewX = local.x.toFloat()
					viewY = local.y.toFloat()
				}
			}
			MotionEvent.ACTION_OUTSIDE -> {
				onOutsideListener?.onOutsideTouch()
				return true
			}
		}

		if (action != MotionEvent.ACTION_MOVE) {
			event.toString()
		}
		return super.dispatchTouchEvent(event)
	}

	override fun onTouchEvent(event: MotionEvent): Boolean {
		val action = event.action
		MotionEvent.actionToString(action)
		when (action) {
			MotionEvent.ACTION_DOWN -> {
				downX = event.x
				downY = event.y
				event.x.toString()
				event.y.toString()
				rawDownX = event.rawX
				rawDownY = event.rawY
				event.rawX.toString()
				event.rawY.toString()
			}
			MotionEvent.ACTION_MOVE -> {
				val dx = event.rawX - rawDownX
				val dy = event.rawY - rawDownY
				ResultUtils.locationOnScreen(touchView)
				touchView.width
				touchView.height
				val rawDeltaY = abs(event.y - downY)
				val rawDeltaX = abs(event.x - downX)
				val rectV = ResultUtils.rectOnScreen(touchView)
				val flag = event.rawX.toInt() in rectV.left..rectV.right
						&& event.rawY.toInt() in rectV.top..rectV.bottom
				// This slop test uses view-local deltas, while the window position below uses raw
				// screen deltas.
				if (flag && (rawDeltaX > touchSlop || rawDeltaY > touchSlop) && !isSliding) {
					isDragging = true
					isSliding = true
					listener?.let { (it as ItemAction).onDragStart(event) }

				}
				val screenWidth = ScreenUtils.screenWidth()
				ScreenUtils.screenHeight()
				StatusBarUtils.statusBarHeight()
				StatusBarUtils.navigationBarHeight()
				if (isSliding && canSlide) {
					touchView.alpha = min(touchAlpha, moveAlpha)
					// With right gravity, x is the distance from the right edge, so moving right
					// shrinks it; for example, 1080-200-700-50 = 130.
					val offsetX =
						if (window.layoutParams.gravity and Gravity.RIGHT == Gravity.RIGHT) {
							screenWidth - width - viewX - dx
						} else {
							viewX + dx
						}
					val offsetY = viewY + dy
					// Any exception from updating the layout is discarded, and onDragMove still
					// fires.
					runCatching {
						window.layoutParams.apply {
							x = offsetX.roundToInt()
							y = offsetY.roundToInt()
							window.updateLayout()
						}
					}
					listener?.let { (it as ItemAction).onDragMove(event) }
				}
				event.x.toString()
				event.y.toString()
				event.rawX.toString()
				event.rawY.toString()
			}
			// A cancelled gesture is released exactly like a lifted finger, including the edge
			// snap.
			MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
				onTouchRelease(event)
			}
		}
		// Returns true while dragging so the rest of the event stream keeps arriving here.
		return isSliding && canSlide || super.onTouchEvent(event)
	}

	/** The overlay window this layout is shown in. */
	private fun findWindow(): OverlayWindow = OverlayWindow(this)

	/**
	 * Dropping the cache makes the next touchView access look up the new id.
	 */
	private fun setTouchViewId(value: Int) {
		if (cachedTouchView != null) {
			cachedTouchView = null
		}
		touchViewId = value
	}

	/**
	 * 视图加载后触发更新手势。
	 */
	override fun onLayout(
		changed: Boolean,
		left: Int,
		top: Int,
		right: Int,
		bottom: Int
	) {
		super.onLayout(changed, left, top, right, bottom)

		// Removing before reposting collapses several layouts within 100 ms into one exclusion
		// update.
		removeCallbacks(layoutRunnable)
		postDelayed(layoutRunnable, 100)
	}

	/**
	 * Rect equality compares coordinates, so the update call is made only when the bounds actually
	 * change or exclusion is switched off.
	 */
	private val layoutRunnable = Runnable {
		if (excludeGestures) {
			if (lastExclusionRect == null || lastExclusionRect != viewRect) {
				setGestureExclusionRects(listOf(viewRect))
				lastExclusionRect = viewRect
			}
		} else {
			if (lastExclusionRect != null) {
				setGestureExclusionRects(listOf(Rect()))
				lastExclusionRect = null
			}
		}
	}

	/**
	 * Does nothing below API 29, where system gesture exclusion does not exist.
	 */
	fun setGestureExclusionRects(rects: List<Rect>) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			setSystemGestureExclusionRects(rects)
		}
	}

	/**
	 * A non-zero id must name a view inside this layout. The found view is cached until it
	 * detaches, and is looked up again after that.
	 */
	val touchView: View
		get() {
			// 缓存的视图已脱离窗口时重新查找
			return if (touchViewId == 0) this else {
				if (cachedTouchView?.isAttachedToWindow != true) cachedTouchView = null
				cachedTouchView
					?: findViewById<View>(touchViewId).also { cachedTouchView = it }
			}
		}
}
