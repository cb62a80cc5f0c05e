/*
 * Predicate that is true only when the Context itself is an Activity, so a ContextWrapper around
 * an Activity yields false.
 */
package app.history

import android.app.Activity
import android.content.Context

internal object IsActivityContext : (Context) -> Boolean {
    override fun invoke(context: Context): Boolean = context is Activity
}
