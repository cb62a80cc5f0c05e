package app.helpers

import app.util3.AppHelper
import com.easy.all.language.translate.ui.main.MainActivity

/** Checks on the app's open screens. */
object Checks {

    /** Whether MainActivity is open, so a jump can go to it directly instead of through StartActivity. */
    @JvmStatic
    fun isReady(): Boolean = AppHelper.isActivityOpen(MainActivity::class.java)

    /** Finishes every open instance of [activityClass], so only the one about to start stays. */
    @JvmStatic
    fun finishActivity(activityClass: Class<*>) {
        com.easy.all.language.translate.BaseApplication.activities
            .filter { it.javaClass == activityClass }
            .forEach { it.finish() }
    }

    /** Before [activityClass] opens again: its open instances are finished (finishActivity). */
    @JvmStatic
    fun recordPage(activityClass: Class<*>) = finishActivity(activityClass)

    /** A log call's result, which the callers do not use. */
    @JvmStatic
    fun checkLogged(result: Int) {
    }

    /** The sequence id of a capture request, which the callers do not use. */
    @JvmStatic
    fun checkSequenceId(sequenceId: Int) {
    }

    /** [value], or a NullPointerException with [message] when it is null. */
    @JvmStatic
    fun <T> checkNotNull(value: T?, message: Any): T = value ?: throw NullPointerException(message.toString())
}
