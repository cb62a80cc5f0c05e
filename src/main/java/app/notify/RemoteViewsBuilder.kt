/*
 * Picks a notification layout by SDK level and inflates it as RemoteViews for the context's
 * package. It hands the result back by writing viewsRef.element, so the caller reads it from the
 * shared Ref.
 */
package app.notify

import android.content.Context
import android.os.Build
import android.widget.RemoteViews
import app.adid.SystemProperties
import kotlin.jvm.internal.Ref

class RemoteViewsBuilder(
    private val viewsRef: Ref.ObjectRef<RemoteViews>,
    private val context: Context
) {
    suspend fun build() {
        // Both pre-31 branches use the same layout.
        val rv = if (Build.VERSION.SDK_INT >= 31) {
            RemoteViews(context.packageName, 2131559115)
        } else if (Build.VERSION.SDK_INT >= 29 && !SystemProperties.isMiui()) {
            RemoteViews(context.packageName, 2131559116)
        } else {
            RemoteViews(context.packageName, 2131559116)
        }
        viewsRef.element = rv
    }
}
