/*
 * Watches an activity's lifecycle to detect the user returning from a permission prompt: a pause
 * followed by a resume counts as that return. On that resume the observer sets dataRef, removes
 * itself, and checks the permission for its mode. In storage mode it may invoke the callback; in
 * microphone mode it dismisses the dialog and starts the voice fragment listening. ON_DESTROY also
 * removes the observer, so it does not outlive its host.
 */
package app.support

import android.Manifest
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics.EventReporter
import app.dialog2.PermissionDialog
import app.dialog3.VoiceInputDialogFragment
import app.util3.AppHelper
import com.hjq.permissions.XXPermissions
import androidx.appcompat.app.AppCompatActivity
import kotlin.jvm.internal.Ref

/**
 * state selects the behaviour. 0, from the AppCompatActivity constructor, watches storage
 * permission; 1 watches the microphone. bufferRef and execRef change type with state and are cast
 * back in onStateChanged.
 */
class LifecycleEventHandler private constructor(
    private val state: Int,
    private val host: FragmentActivity,
    private val dataRef: Ref.BooleanRef,
    private val bufferRef: Any,
    private val execRef: Any
) : LifecycleEventObserver {

    constructor(
        dataRef: Ref.BooleanRef,
        host: FragmentActivity,
        bufferRef: VoiceInputDialogFragment,
        execRef: PermissionDialog
    ) : this(1, host, dataRef, bufferRef, execRef)

    constructor(
        host: AppCompatActivity,
        dataRef: Ref.BooleanRef,
        bufferRef: Ref.BooleanRef,
        execRef: (Boolean) -> Unit
    ) : this(0, host, dataRef, bufferRef, execRef)

    /**
     * Shared by both modes. A resume counts only after a pause, so the catch-up ON_RESUME
     * delivered when the observer is added to an already resumed activity does nothing.
     */
    private var sawPause = false

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {

        when (state) {

            // STORAGE PERMISSION
            0 -> {
                val activity = host as AppCompatActivity

                if (source != activity) return

                when {
                    !sawPause && event == Lifecycle.Event.ON_PAUSE -> {
                        sawPause = true
                    }

                    sawPause && event == Lifecycle.Event.ON_RESUME -> {
                        // Set before the permission check, so dataRef becomes true on return
                        // whether or not access was granted.
                        dataRef.element = true
                        activity.lifecycle.removeObserver(this)

                        // The callback is skipped when bufferRef is already true or storage is
                        // still denied.
                        if (!(bufferRef as Ref.BooleanRef).element &&
                            AppHelper.hasStoragePermission()
                        ) {

                            // permissionAttempts is shared through AppHelper and rises after each
                            // granted resume, so the callback fires with true only while the
                            // counter is still 0, e.g. the first time and not after it has reached
                            // 1.
                            if (AppHelper.permissionAttempts == 0) {
                                @Suppress("UNCHECKED_CAST")
                                (
                                        (execRef) as (Boolean) -> Unit
                                        ).invoke(true)
                            }

                            AppHelper.permissionAttempts++
                        }
                    }

                    event == Lifecycle.Event.ON_DESTROY -> {
                        activity.lifecycle.removeObserver(this)
                    }
                }
            }

            // VOICE INPUT
            else -> {

                when (event) {

                    // Unlike state 0, this branch does not compare source with host, so it reacts
                    // to every event from whatever lifecycle it is registered on.
                    Lifecycle.Event.ON_PAUSE -> sawPause = true

                    Lifecycle.Event.ON_RESUME -> {

                        if (sawPause) {

                            dataRef.element = true
                            host.lifecycle.removeObserver(this)

                            val granted =
                                XXPermissions.isGranted(
                                    host,
                                    Manifest.permission.RECORD_AUDIO
                                )

                            // When the microphone is still denied nothing else happens, and
                            // because the observer has already removed itself, no later resume
                            // retries.
                            if (granted) {

                                val fragment =
                                    bufferRef as VoiceInputDialogFragment

                                EventReporter.logEventWithArg(
                                    "DT_Perm_mic_enable",
                                    fragment.spokenText
                                )

                                (execRef as PermissionDialog).dismiss()

                                // If starting recognition or showing the fragment throws, the
                                // fragment's listener is notified through onDismiss.
                                try {

                                    fragment.speechRecognizer
                                        .startListening(fragment.listeningIntent)

                                    fragment.showSafely(
                                        host.supportFragmentManager
                                    )

                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    fragment.listener?.onDismiss()
                                }
                            }
                        }
                    }

                    Lifecycle.Event.ON_DESTROY -> {
                        host.lifecycle.removeObserver(this)
                    }

                    else -> {}
                }
            }
        }
    }
}
