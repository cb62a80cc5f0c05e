/*
 * Polls every two seconds until microphone permission is granted. Once it is granted, the same
 * activity is brought back to the top.
 */
package app.dialog3

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

suspend fun retryPermissionCheck(skipCheck: Ref.BooleanRef, activity: FragmentActivity) {

        // The loop ends at once if skipCheck is set or permission is already granted. A caller can
        // flip skipCheck, because it is a shared reference.
        while (true) {

    if (!skipCheck.element && !XXPermissions.isGranted(activity, Permission.RECORD_AUDIO)) {
        delay(2000L)
        if (activity.isFinishing || activity.isDestroyed) {
            break
        }

        if (XXPermissions.isGranted(activity, Permission.RECORD_AUDIO)) {
            try {
                val restartIntent = Intent(activity, activity.javaClass).apply {
                    // CLEAR_TOP with SINGLE_TOP reuses the running instance of this activity
                    // instead of stacking a new one.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
                activity.startActivity(restartIntent)
            } catch (ex: Exception) {
                ex.stackTraceToString()
            }
        }

        // On the next pass, permission is granted, so the loop breaks.
        continue
    }

    break

        }
        }
