/*
 * Relays recognizer callbacks to the voice dialog: each stage calls updateState with its own code,
 * and errors add the error number. The live volume drives the indicator's scale, and recognized
 * text is kept in partialText.
 */
package app.dialog3

import android.os.Bundle
import android.speech.RecognitionListener

class SpeechRecognitionListener(private val owner: VoiceInputDialogFragment) : RecognitionListener {
    override fun onReadyForSpeech(params: Bundle?) {
        owner.updateState(1, 0)
    }

    override fun onBeginningOfSpeech() {
        owner.updateState(2, 0)
    }

    override fun onRmsChanged(rmsdB: Float) {
        if (owner.isDetached) return
        // rmsdB is clamped to 0..10, giving a scale of 1 to 1.5. For example, 4 dB gives 1 + 0.4 ×
        // 0.5 = 1.2, and a negative level gives 1.
        val progress = rmsdB.coerceIn(0f, 10f)
        val targetScale = 1f + (progress / 10 * 0.5f)

        // A new animation starts only after the previous one ends, and it starts from the current
        // scale. Any failure is swallowed by runCatching.
        if (!owner.voiceAnimator.isRunning) {
            runCatching {
                owner.voiceAnimator?.setFloatValues(owner.binding.listeningIndicator.scaleX, targetScale)
                owner.voiceAnimator?.start()
            }
        }
    }

    override fun onBufferReceived(buffer: ByteArray?) {}

    override fun onEndOfSpeech() {
    }

    override fun onResults(results: Bundle?) {
        val matches = results?.getStringArrayList("results_recognition")
        // An empty or missing final result keeps the last partial text.
        if (matches != null && matches.isNotEmpty() && matches[0].isNotEmpty()) {
            owner.partialText = matches[0]
        }
        // The result delivered is the final text, else the last partial text.
        owner.listener?.onResult(owner.partialText)
        owner.updateState(3, 0)
    }

    override fun onPartialResults(partialResults: Bundle?) {
        // A missing bundle is ignored. Otherwise the first non-empty match replaces partialText.
        val matches = partialResults?.getStringArrayList("results_recognition") ?: return
        if (matches.isNotEmpty() && matches[0].isNotEmpty()) {
            matches.toString()
            owner.partialText = matches[0]
            owner.updateState(4, 0)
        }
    }

    override fun onEvent(eventType: Int, params: Bundle?) {
    }

    override fun onError(error: Int) {
        owner.updateState(5, error)
    }
}
