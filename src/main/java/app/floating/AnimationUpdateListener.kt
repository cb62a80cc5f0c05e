package app.floating

import android.animation.ValueAnimator
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.easy.all.language.translate.widget.FloatingLayout
import overlay.OverlayWindow

/**
 * One listener serves three animations selected by kind. Target and value are cast for each kind,
 * so a mismatched pair throws ClassCastException. (The merged class also held appcompat's action
 * bar update listener; that library code is left to appcompat.)
 */
class AnimationUpdateListener(
	val kind: Int,
	val target: Any,
	val value: Any,
) : ValueAnimator.AnimatorUpdateListener {
	override fun onAnimationUpdate(animation: ValueAnimator) {
		when (this.kind) {
			0 -> {
				val t1 = target as ValueAnimator
				(value as FloatingController).touchView.setTranslationX(t1.getAnimatedValue() as Float)
			}

			1 -> {
				val t = target as ValueAnimator
				val f = value as FloatingLayout
				f.window.layoutParams.x = t.getAnimatedValue() as Int
				OverlayWindow.refreshLayout(f.window)
			}

			else -> {
				val engine = value as String
				val t3 = target as AppCompatTextView
				// The animated value is a character count and must stay within 0..value.length.
				val s = engine.substring(0, animation.getAnimatedValue() as Int)
				t3.setText(s)
			}
		}

	}
}
