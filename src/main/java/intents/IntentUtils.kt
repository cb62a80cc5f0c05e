package intents

import android.content.Intent

object IntentUtils {
    /** Copies all extras of [source] (if any) into [target], replacing extras of the same name. */
    @JvmStatic
    fun copyExtras(target: Intent, source: Intent?) {
        val extras = source?.extras ?: return
        target.putExtras(extras)
    }
}
