/*
 * Polls every two seconds until storage permission appears or listening becomes true. If the
 * permission is found while permissionAttempts is 0, it restarts the same activity class with
 * CLEAR_TOP and SINGLE_TOP and sets resumed.
 */
package app.support

import android.content.Intent
import app.util3.AppHelper
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

suspend fun listeningRetryCoroutine(
    listening: Ref.BooleanRef,
    activity: AppCompatActivity,
    resumed: Ref.BooleanRef
) {

    // Returns at once when there is nothing left to wait for.
    if (listening.element || AppHelper.hasStoragePermission())
        return

    delay(2000L)

    while (true) {

        if (AppHelper.hasStoragePermission()) {
            try {
                if (AppHelper.permissionAttempts == 0) {
                    val i = Intent(activity, activity.javaClass)
                    i.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_SINGLE_TOP
                    )
                    activity.startActivity(i)
                    resumed.element = true
                }
            } catch (e: Exception) {
                Result.failure<Unit>(e)
            }
        }

        // A granted permission always breaks here, so the relaunch above happens at most once per
        // run.
        if (listening.element ||
            AppHelper.hasStoragePermission())
            break

        delay(2000L)
    }
}
