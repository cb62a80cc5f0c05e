package app.floating

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes

/**
 * The start-up clean-up StartupAction and SwitchSupplier kind 2 run (LogCleaner.clean). What the
 * first commit removed there is not in its sources, so nothing is removed yet.
 */
object LogCleaner {
    fun clean() {
    }
}

/**
 * The exclusion strategy of the Gson SwitchSupplier kind 10 builds. The first commit's rule is not
 * in its sources; every field and class is kept (Gson's own default).
 */
class ExclusionAdapter : ExclusionStrategy {
    override fun shouldSkipField(f: FieldAttributes): Boolean = false

    override fun shouldSkipClass(clazz: Class<*>): Boolean = false
}
