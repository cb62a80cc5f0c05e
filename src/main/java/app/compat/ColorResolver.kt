package app.compat

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Colour resources resolved against a context's theme (the Wordle screen's name for ContextCompat). */
object ColorResolver {
    @JvmStatic
    fun getColor(context: Context, @ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
