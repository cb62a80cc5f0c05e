package app.support

import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue
import kotlinx.coroutines.CoroutineScope

val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

fun screenMetrics(): DisplayMetrics {
    return Resources.getSystem().displayMetrics
}

/**
 * Uses system density and truncates, e.g. 1.5 dp at density 2.625 gives 3 px.
 */
fun Number.dpToPx(): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()
}

/**
 * The helpers above as members, under the names their callers use: the app-wide background scope
 * and dp conversion with the system density.
 */
object DisplayUtils {
    @JvmField
    val coroutineScope: CoroutineScope = app.support.coroutineScope

    @JvmField
    val appScope: CoroutineScope = app.support.coroutineScope

    @JvmField
    val scope: CoroutineScope = app.support.coroutineScope

    @JvmStatic
    fun screenMetrics(): DisplayMetrics = app.support.screenMetrics()

    /** [value] dp in whole pixels (truncated). */
    @JvmStatic
    fun dpToPx(value: Number): Int = value.dpToPx()

    /** [value] dp in pixels, unrounded. */
    @JvmStatic
    fun dp(value: Number): Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        value.toFloat(),
        Resources.getSystem().displayMetrics
    )
}
