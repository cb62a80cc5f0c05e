package app.wordle.anim

import android.animation.ObjectAnimator
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import app.floating.UiCallback
import com.easy.all.language.translate.ui.wordle.view.LettersGridView
import kotlin.jvm.internal.Ref

/**
 * The fields are reachable only through the public constructor, which fixes kind, so every field
 * holds the type its branch casts it back to. (The first commit's second constructor and case, for
 * an ad SDK's internal classes, are left out.)
 */
class TileFlipRunnable private constructor(
    private val index: Int,
    private val controller: Any,
    private val view: Any,
    private val grid: Any,
    private val items: Any,
    private val extra: Any,
    private val kind: Int,
) : Runnable {

    constructor(
        index: Int,
        controller: UiCallback,
        view: TextView,
        grid: LettersGridView,
        items: ArrayList<*>,
        extra: Ref.IntRef,
    ) : this(
        index = index,
        controller = controller as Any,
        view = view as Any,
        grid = grid as Any,
        items = items as Any,
        extra = extra as Any,
        kind = 0,
    )

    override fun run() {
        when (kind) {
            0 -> {
                val tile = view as TextView
                // A larger camera distance softens the perspective distortion while the tile
                // rotates about the X axis.
                tile.cameraDistance = 2000.0f

                // first half of the flip; the reveal listener finishes it
                val flip = ObjectAnimator.ofFloat(tile, "rotationX", 0f, 90f).apply {
                    // Rotates to edge-on (90°) in 200 ms. The reveal half also takes 200 ms, so
                    // one full flip takes 400 ms.
                    duration = 200
                    interpolator = AccelerateInterpolator()
                    // The colours are swapped at 90°, while the tile is edge-on and the change
                    // cannot be seen.
                    addListener(
                        TileRevealListener(
                            index = index,
                            controller = controller as UiCallback,
                            label = tile,
                            grid = grid as LettersGridView,
                            items = items as ArrayList<*>,
                            extra = extra as Ref.IntRef,
                        ),
                    )
                }
                flip.start()
            }
        }
    }
}
