package app.runtime2

import android.view.ViewTreeObserver
import androidx.lifecycle.ViewModelStoreOwner
import app.home.handlers.HomeFragment
import ui.phrase.list.PhraseListFragment
import app.values.ZonedTimestamp
import java.util.Calendar
import kotlin.jvm.internal.Lambda

/**
 * The mode picks the action, and target is cast to the type that mode expects. A mismatch throws
 * ClassCastException.
 */
class SwitchTask(@JvmField val target: Any, @JvmField val mode: Int) : Lambda<Any?>(0), Function0<Any?>, ViewTreeObserver.OnGlobalLayoutListener {

    override fun invoke(): Any? {
        when (mode) {
            16 -> return target as HomeFragment

            // Runs the wrapped task and casts its result.
            17 -> return (target as SwitchTask).invoke() as ViewModelStoreOwner

            // The calendar is in the UTC zone and set to the timestamp's instant.
            18 -> return Calendar.getInstance(ZonedTimestamp.UTC_ZONE).also { it.timeInMillis = (target as ZonedTimestamp).millis }

            19 -> return target as PhraseListFragment

            20 -> return (target as SwitchTask).invoke() as ViewModelStoreOwner

            // The library modes sit in SwitchTaskMerged.kt.
            else -> throw UnsupportedOperationException()
        }
    }

    /**
     * HomeFragment (mode 4) adds this as the global-layout listener of its text box background. The
     * first commit gives no body for that listener, so a layout pass changes nothing.
     */
    override fun onGlobalLayout() {
    }

}
