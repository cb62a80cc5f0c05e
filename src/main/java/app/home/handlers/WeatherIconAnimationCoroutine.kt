/*
 * Shakes the weather icon sideways about once a second for as long as the given scope stays
 * active.
 */
package app.home.handlers

import app.binding.FragmentTranslateBinding as HomeBinding
import android.animation.ObjectAnimator
import android.content.res.Resources
import android.util.TypedValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Weather icon animation coroutine
suspend fun weatherIconAnimationCoroutine(
    scope: CoroutineScope,
    fragment: HomeFragment
) {
    while (scope.isActive) {
        val weatherIcon = (fragment.binding as HomeBinding).ivWeather
        // Converts 3 dp to pixels using the system display metrics; at a density of 2.0 this gives
        // 6 px.
        val distance = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            3f,
            Resources.getSystem().displayMetrics
        )

        // The icon swings between minus and plus distance twice and then returns to 0. The whole
        // animation takes 300 ms, which leaves about 700 ms at rest before the next loop.
        val animator = ObjectAnimator.ofFloat(
            weatherIcon, "translationX", 0f, -distance, distance, -distance, distance, 0f
        )
        animator.setDuration(300)
        animator.start()

        delay(1000)
    }
}
