/*
 * Looks up the screen node under a touch and fits the floating panel over it. The search can cover
 * an area stretched by the drag offset. When the node's bounds differ from the panel's, the window
 * is resized and attached again. The text is translated again if it or either language has
 * changed; otherwise a hidden panel is simply shown again.
 */
package app.floating

import android.view.View
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import android.widget.LinearLayout
import app.analytics.EventReporter
import app.language.LanguageSettings
import kotlinx.coroutines.CoroutineScope
import kotlin.math.max

class ScreenNodeTracker(
	val owner: FloatingPanel,
	val event: MotionEvent,
	val offset: PointF,
) : suspend (CoroutineScope) -> Any? {
	override suspend fun invoke(p1: CoroutineScope): Any? {
		val n = owner.translatorHelper
		val nodeCenter = PointF(event.rawX, event.rawY)
		// An offset equal to NodeFinder.originPoint means there was no drag, so only the touch
		// point is searched.
		val node = if (offset != NodeFinder.originPoint) {
			// widen the search area from the touch point by the drag offset
			val searchArea = RectF(nodeCenter.x, nodeCenter.y, nodeCenter.x, nodeCenter.y)
			// A negative offset moves the left or top edge and a positive one moves the right or
			// bottom edge. For example, touch (100,200) with offset (-30,40) gives left 70, top
			// 200, right 100 and bottom 240.
			if (offset.x < 0f) {
				searchArea.left += offset.x
			} else {
				searchArea.right += offset.x
			}

			if (offset.y < 0f) {
				searchArea.top += offset.y
			} else {
				searchArea.bottom += offset.y
			}

			// Left and top are clamped at 0. A zero offset on either axis leaves the area with no
			// width or height, so the request falls back to the point alone.
			searchArea.left = max(searchArea.left, 0f)
			searchArea.top = max(searchArea.top, 0f)
			if (searchArea.isEmpty()) {
				n.requestNodeAt(nodeCenter, null)
			} else {
				n.requestNodeAt(nodeCenter, searchArea)
			}

		} else {
			n.requestNodeAt(nodeCenter, null)
		}

		if (node != null) {
			val text = node.text.toString()
			val w = Rect()
			node.getBoundsInScreen(w)
			node.getClassName().toString()
			w.toString()
			node.toString()
			val sameBounds = w == owner.windowBounds
			val visibility = owner.floatingLayout
			if (!sameBounds) {
				visibility.setVisibility(View.VISIBLE)
				val params = owner.windowHost
				if (w != owner.windowBounds) {
					val block = LayoutParamsBlock(1, w, owner)
					val layoutParams = params.layoutParams
					block.invoke(layoutParams)
					params.updateLayout(layoutParams)
				}

				val topView = owner.binding.topView as LinearLayout
				// dragOffset stays within 1 to 3 and is added to the minimum width, so successive
				// refits use slightly different widths.
				owner.dragOffset = owner.dragOffset + 1
				if (owner.dragOffset > 3) {
					owner.dragOffset = 1
				}

				topView.setMinimumWidth(owner.widthPx + owner.dragOffset)
				params.attach()
			}

			val targetLangChanged = if (owner.sourceLang == LanguageSettings.sourceLanguage &&
				owner.targetLang == LanguageSettings.targetLanguage
			) 0 else 1
			// The && binds first: a new translation runs when the text differs from both
			// sourceText and resultText, or when either language differs from LanguageSettings.
			if (text != owner.sourceText && owner.resultText != text || targetLangChanged != 0) {
				owner.updateText(text)
			} else if (visibility.getVisibility() != 0) {
				visibility.setVisibility(View.VISIBLE)
				EventReporter.logEvent("ET_float_para_loading", null)
				EventReporter.logEvent("ET_float_para_result", null)
				UsageTracker.resetDailyCounters()
			}
		}

		return Unit
	}
}
