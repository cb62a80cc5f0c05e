/*
 * Mode 0 toggles listening, mode 1 restarts it, and any other mode hands a finished recognition
 * text to the dialog's listener.
 */
package app.dialog3

import android.view.View

class SpeechActionHandler(private val owner: VoiceInputDialogFragment, private val mode: Int) : Function1<Any?, Unit> {

    override operator fun invoke(p1: Any?) {
        when(mode) {
            0 -> {
                // The visible listening indicator is taken to mean that recognition is running.
                if (owner.binding.listeningIndicator.visibility == View.VISIBLE) {
                    owner.speechRecognizer.stopListening()
                } else {
                    owner.speechRecognizer.startListening(owner.listeningIntent)
                }
            }
            1 -> owner.speechRecognizer.startListening(owner.listeningIntent)
            else -> {

        // This branch is used as the host activity's callback when speech is taken by the system
        // recognizer. A null text means the user got no result and is reported as a cancel.
        val text = p1 as String?
        if (text != null) {
            owner.listener?.onResult(text)
        } else {
            owner.listener?.onCancel()
        }

            }
        }
    }
}

/** The voice dialog's click actions (0: the microphone starts or stops listening, 1: retry). */
typealias VoiceInputClickAction = SpeechActionHandler
