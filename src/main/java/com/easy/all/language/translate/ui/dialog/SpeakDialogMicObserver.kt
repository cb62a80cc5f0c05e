/*
 * Finishes the microphone permission flow for the speak dialog. After the activity pauses and then
 * resumes, it marks the round trip in resumedRef and detaches from the activity's lifecycle. If
 * RECORD_AUDIO is now granted, it logs the grant, closes the guide dialog and starts speech
 * listening in speakFragment.
 */
package com.easy.all.language.translate.ui.dialog

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import app.dialog2.PermissionDialog as PermissionGuideDialog
import app.dialog3.VoiceInputDialogFragment as SpeakDialog
import kotlin.jvm.internal.Ref
import app.util4.EventTracker

class SpeakDialogMicObserver(
    val resumedRef: Ref.BooleanRef,
    val activity: FragmentActivity,
    val speakFragment: SpeakDialog,
    val dialog: PermissionGuideDialog
) : LifecycleEventObserver {
    /**
     * Set by any pause; a resume before that has no effect.
     */
    var paused = false

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> paused = true

            Lifecycle.Event.ON_RESUME -> {
                if (paused) {
                    resumedRef.element = true

                    // Removes from the activity's lifecycle, not from source, so the observer must
                    // be registered on the activity.
                    activity.lifecycle.removeObserver(this)
                    // If the permission is still denied, nothing more happens, and the observer is
                    // already detached.
                    if (XXPermissions.isGranted(activity, Permission.RECORD_AUDIO)) {
                        EventTracker.logSourceEvent(
                            "DT_Perm_mic_enable",
                            speakFragment.micSource
                        )

                        // The guide dialog closes before listening starts, so it is gone even if
                        // starting fails.
                        dialog.dismiss()
                        // The fragment is shown only if startListening returned without throwing.
                        try {
                            speakFragment.speechRecognizer.startListening(speakFragment.listeningIntent)
                            speakFragment.showFragment(activity.supportFragmentManager)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Errors are reported through the fragment's errorCallback when one is
                            // set.
                            speakFragment.errorCallback?.onError()

                        }
                    }
                }
            }

            Lifecycle.Event.ON_DESTROY -> activity.lifecycle.removeObserver(this)
            else -> {}
        }
    }
}
