package app.dialog2

/**
 * An activity that can host the system speech-recognition screen for the voice dialog's fallback
 * (startSpeechRecognition): the result comes back to it under speechRequestCode and goes to
 * speechCallback (the text, or null when cancelled).
 */
interface SpeechHostActivity {
    var speechCallback: ((Any?) -> Unit)?
    val speechRequestCode: Int
}
