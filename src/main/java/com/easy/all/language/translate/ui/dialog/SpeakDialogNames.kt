package com.easy.all.language.translate.ui.dialog

import androidx.fragment.app.FragmentManager
import app.dialog3.SelectionCallback
import app.dialog3.VoiceInputDialogFragment

/** SpeakDialogMicObserver's names for the voice input dialog: the text logged with the grant. */
val VoiceInputDialogFragment.micSource: String get() = spokenText

/** Shows the dialog (showSafely). */
fun VoiceInputDialogFragment.showFragment(manager: FragmentManager) = showSafely(manager)

/** Told when listening cannot start: the dialog's listener. */
val VoiceInputDialogFragment.errorCallback: SelectionCallback? get() = listener

/** A failed start reaches the listener as a dismiss (as in LifecycleEventHandler). */
fun SelectionCallback.onError() = onDismiss()
