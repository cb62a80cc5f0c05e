package overlay

import android.util.TypedValue
import com.easy.all.language.translate.widget.LoadingView

/**
 * Lazy initializer for a [LoadingView]: kind 0 gives its three colors, kind 1 an 8dp
 * dimension and any other kind a 6dp dimension.
 */
class LoadingViewLazyValue(val view: LoadingView, val kind: Int) : Function0<Any>
{
    override fun invoke(): Any
    {
        return when (kind)
        {
            // The three colors are read through the view's context on first access; listOf builds
            // the result from the array.
            0 -> listOf(*arrayOf(view.context.getColor(2131099782), view.context.getColor(2131100728),
                view.context.getColor(2131100727)))
            // Scaled by display density, e.g. 8dp at density 2.0 gives 16f pixels.
            1 -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f,
                view.context.resources.displayMetrics)
            else -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f,
                view.context.resources.displayMetrics)
        }
    }
}
