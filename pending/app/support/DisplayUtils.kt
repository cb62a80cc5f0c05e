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
