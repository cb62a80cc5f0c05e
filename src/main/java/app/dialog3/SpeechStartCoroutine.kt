package app.dialog3

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.dialog2.SpeechHostActivity
import app.language.LanguageRepository
import app.support.ToastUtils
import com.easy.all.language.translate.R

/**
 * Tries the in-app recognizer and shows the voice dialog. If that throws, it falls back to the
 * system speech activity. Hosts other than SpeechHostActivity get no fallback, and the listener is
 * told onDismiss instead.
 */
fun startSpeechRecognition(owner: VoiceInputDialogFragment, activity: FragmentActivity) {
    try {
        owner.speechRecognizer.startListening(owner.listeningIntent)
        owner.showSafely(activity.supportFragmentManager)
    } catch (e: Exception) {
        e.printStackTrace()

        if (activity !is SpeechHostActivity) {
            owner.listener?.onDismiss()
            return
        }

        // Mode 2 routes the text that the host activity receives back to the dialog's listener.
        activity.speechCallback = SpeechActionHandler(owner, 2)
        val languageCode = owner.languageCode
        val intent = Intent("android.speech.action.RECOGNIZE_SPEECH")
        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
        val langInfo = LanguageRepository.languageMap[languageCode]
        // Uses the speaking locale of the current language, or "en-US" when the language is not in
        // the map.
        intent.putExtra("android.speech.extra.LANGUAGE", langInfo?.speakLocale ?: "en-US")
        intent.putExtra("android.speech.extra.PROMPT", "")

        // The same 3000 ms is used for complete silence, possibly complete silence and minimum
        // input length.
        val timeMillis = 3000
        intent.putExtra("android.speech.extras.SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS", timeMillis)
        intent.putExtra("android.speech.extras.SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS", timeMillis)
        intent.putExtra("android.speech.extras.SPEECH_INPUT_MINIMUM_LENGTH_MILLIS", timeMillis)

        try {
            activity.startActivityForResult(intent, activity.speechRequestCode)
        } catch (error: ActivityNotFoundException) {
            try {
                // With no speech activity installed, the Google app's store page is tried through
                // the market scheme, and then through the web URL.
                val playStoreIntent = Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("market://details?id=com.google.android.googlequicksearchbox")
                )
                activity.startActivity(playStoreIntent)
            } catch (ignored: ActivityNotFoundException) {
                try {
                    val webIntent = Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.googlequicksearchbox")
                    )
                    activity.startActivity(webIntent)
                } catch (ignored: Throwable) {
                }
            }

            // The toast shows whether or not a store page opened.
            ToastUtils.show(
                activity,
                R.string.a_speech_recognition_is_not_available
            )
        }
    }
}
