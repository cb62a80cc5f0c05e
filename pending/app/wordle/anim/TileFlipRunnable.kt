package app.wordle.anim

import android.animation.ObjectAnimator
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import app.floating.UiCallback
import com.easy.all.language.translate.ui.wordle.view.LettersGridView
import com.yandex.mobile.ads.impl.k51
import com.yandex.mobile.ads.impl.o81
import com.yandex.mobile.ads.impl.p7_2
import com.yandex.mobile.ads.impl.r81
import com.yandex.mobile.ads.impl.x41
import kotlin.jvm.internal.Ref

/**
 * The fields are reachable only through the two public constructors. Each of them fixes kind, so
 * every field holds the type its branch casts it back to.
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

    /**
     * Parameters arrive in a different order from the fields. They map by name, with kind 1.
     */
    constructor(
        index: Int,
        grid: k51,
        items: o81,
        view: p7_2,
        extra: r81,
        controller: x41,
    ) : this(
        index = index,
        controller = controller as Any,
        view = view as Any,
        grid = grid as Any,
        items = items as Any,
        extra = extra as Any,
        kind = 1,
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
            else -> {
                // Arguments are passed in x41.b's own order, which differs from the constructor's.
                x41.b(
                    index,
                    grid as k51,
                    items as o81,
                    view as p7_2,
                    extra as r81,
                    controller as x41,
                )
            }
        }
    }
}
