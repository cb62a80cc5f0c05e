package app.res

import android.content.Context
import androidx.annotation.ColorRes

/** Colour resources resolved against a context's theme: app.compat.ColorResolver under the rating dialog's name. */
object ColorResolver {
    @JvmStatic
    fun resolve(context: Context, @ColorRes colorRes: Int): Int = app.compat.ColorResolver.getColor(context, colorRes)
}
