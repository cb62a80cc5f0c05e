/*
 * Shows a speech-input bottom sheet with a banner ad, runs the platform SpeechRecognizer in the
 * language given by languageCode, and passes recognized text to listener. startListening must come
 * first: it builds the recognizer and intent, then either shows the sheet and starts listening or
 * requests the microphone permission through MicPermissionCallback. updateState drives the UI
 * through numbered states and ends by delivering partialText or dismissing. Dismissal, which
 * onPause also triggers, sets cancelled, notifies the listener and destroys the recognizer.
 */
package app.dialog3

import android.animation.ValueAnimator
import android.content.Intent
import android.speech.SpeechRecognizer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.anim.AnimatorUpdateDispatcher
import app.binding.VoiceInputBinding
import app.camera.MiscClickAction
import app.dialog2.AdBottomSheetFragment
import app.language.LanguageRepository
import app.language.LanguageSettings
import app.view.ViewBinder
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class VoiceInputDialogFragment : AdBottomSheetFragment<VoiceInputBinding>() {

    var listener: SelectionCallback? = null

    /**
     * Read from LanguageSettings once, when the fragment is constructed; a later change to the
     * setting applies only if a caller assigns this.
     */
    var languageCode: String = LanguageSettings.sourceLanguage

    /**
     * updateState only reads this: state 4 shows it with a trailing "...", and state 5 delivers it
     * when it is non-empty.
     */
    var partialText = ""

    /** The page that asked ("Bot", "conver", "txt"...), reported with the microphone events. */
    var spokenText = ""

    lateinit var recognizerIntent: Intent

    lateinit var speechRecognizer: SpeechRecognizer

    /**
     * Set by dismissal and by states 2 and 5 to stop the dots loop that state 1 starts; state 1
     * clears it again.
     */
    var cancelled = false
    /**
     * Runs for 100 ms, and its updates go to AnimatorUpdateDispatcher with this fragment;
     * dismissal cancels it if it is running or started.
     */
    val voiceAnim: ValueAnimator = ValueAnimator.ofFloat(1f).apply {
        addUpdateListener(AnimatorUpdateDispatcher(this@VoiceInputDialogFragment, 5))
        duration = 100
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VoiceInputBinding {
        return VoiceInputBinding.inflate(layoutInflater)
    }

    /**
     * Each step has its own try, so one failure does not skip the rest. speechRecognizer is
     * lateinit, so dismissing before startListening throws there, and the exception is swallowed.
     * The listener gets onCancel on every dismissal, including right after onResult in state 5.
     */
    override fun dismissAllowingStateLoss() {
        try {
            cancelled = true
            listener?.onCancel()
            try {
                if (voiceAnim.isRunning || voiceAnim.isStarted) {
                    voiceAnim.cancel()
                }
            } catch (e: Throwable) {
            }
            try {
                speechRecognizer.destroy()
            } catch (e: Throwable) {
            }
            super.dismissAllowingStateLoss()
        } catch (e: Throwable) {
        }
    }

    override fun setupViews(): Unit {}

    override fun setupListeners(): Unit {
        (getView()?.getParent() as? View)?.setBackgroundResource(2131231505)
        ViewBinder.setClickAction(MiscClickAction(6), binding.llBg)
        val codeToName = LanguageRepository.languageMap
        // A code missing from languageMap shows "English" instead of failing.
        val name = codeToName[languageCode]?.name ?: "English"
        binding.tvLanguage.setText(name)
        val flIcon = binding.flIcon
        ViewBinder.setClickAction(VoiceInputClickAction(this, 0), flIcon)
        val tvRetry = binding.tvRetry
        ViewBinder.setClickAction(VoiceInputClickAction(this, 1), tvRetry)
    }

    override fun showSafely(manager: FragmentManager) {
        super.showSafely(manager)
    }

    override fun getAdContainer(): FrameLayout {
        return binding.flBanner
    }

    override fun getAdUnitId(): String {
        return "Stt_banner"
    }

    override fun getSpinnerView(): View {
        return binding.vBannerLine
    }

    override fun getFallbackView(): View {
        return binding.vBannerLine1
    }

    override fun useNativeAd(): Boolean {
        return false
    }

    override fun onPause() {
        super.onPause()
        dismissAllowingStateLoss()
    }

    /**
     * Does nothing unless the dialog is showing. State 1 shows the listening layout and dots, 2
     * stops the dots and shows "...", 3 dismisses, 4 shows partialText, and 5 finishes; type is
     * read only in state 5.
     */
    fun updateState(state: Int, type: Int) {
        if (getDialog()?.isShowing == true) {
            when (state) {
                1 -> {
                    lifecycleScope.launch {
                        // runCatching swallows failures such as binding access after the view is
                        // gone, and the loop checks cancelled and isDetached after every delay.
                        runCatching {
                            if (isDetached) return@launch
                            cancelled = false
                            binding.dot1.visibility = View.VISIBLE
                            // Reveal the listening dots one by one until cancelled or detached
                            while (!cancelled && !isDetached) {
                                // One cycle takes 1.5 s: dot2 appears at 0.5 s, dot3 at 1.0 s, and
                                // both hide at 1.5 s, while dot1 stays visible.
                                delay(500)
                                if (cancelled || isDetached) break
                                binding.dot2.visibility = View.VISIBLE
                                delay(500)
                                if (cancelled || isDetached) break
                                binding.dot3.visibility = View.VISIBLE
                                delay(500)
                                if (cancelled || isDetached) break
                                binding.dot2.visibility = View.INVISIBLE
                                binding.dot3.visibility = View.INVISIBLE
                            }
                        }
                    }
                    binding.tvRetry.visibility = View.GONE
                    binding.tvHint.visibility = View.GONE
                    binding.tvSpoken.visibility = View.GONE
                    binding.llStatus.visibility = View.VISIBLE
                    binding.llListening.visibility = View.VISIBLE
                    binding.lottieWave.visibility = View.GONE
                }

                2 -> {
                    cancelled = true
                    try {
                        binding.dot1.visibility = View.GONE
                    } catch (ignore: Exception) {
                    }
                    binding.tvSpoken.visibility = View.VISIBLE
                    binding.tvSpoken.setText("...")
                }

                3 -> {
                    dismissAllowingStateLoss()
                }

                4 -> {
                    try {
                        binding.tvSpoken.setText(partialText + "...")
                    } catch (e: Exception) {
                    }
                }

                5 -> {
                    try {
                        // With type 7, an empty partialText keeps the sheet open, switches to the
                        // retry layout and stops the dots; any other type just dismisses.
                        if (type == 7) {
                            if (partialText.length != 0) {
                                listener?.onResult(partialText)
                                dismissAllowingStateLoss()
                            } else {
                                binding.tvHint.visibility = View.VISIBLE
                                binding.llStatus.visibility = View.INVISIBLE
                                binding.llListening.visibility = View.GONE
                                binding.lottieWave.visibility = View.VISIBLE
                                binding.tvSpoken.visibility = View.GONE
                                binding.tvRetry.visibility = View.VISIBLE
                                cancelled = true
                                binding.dot1.visibility = View.GONE
                            }
                        } else {
                            dismissAllowingStateLoss()
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    fun startListening(activity: FragmentActivity) {
        // Creates a new recognizer on each call and assigns the lateinit field that dismissal
        // later destroys.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(activity)
        speechRecognizer.setRecognitionListener(SpeechRecognitionListener(this))
        val intent = Intent("android.speech.action.RECOGNIZE_SPEECH")
        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
        var codeToName = LanguageRepository.languageMap
        val locale = codeToName[languageCode]?.speakLocale
        // The locale comes from the language's speakLocale and falls back to en-US when the code
        // is not in languageMap or has no speakLocale.
        intent.putExtra("android.speech.extra.LANGUAGE", locale
            ?: "en-US")
        intent.putExtra("android.speech.extra.PARTIAL_RESULTS", true)
        // Asks for listening to end after 2500 ms of silence and to last at least 3000 ms; the
        // recognition service may treat these extras only as hints.
        intent.putExtra(
            "android.speech.extras.SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS",
            2500
        )
        intent.putExtra(
            "android.speech.extras.SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS",
            2500
        )
        intent.putExtra("android.speech.extras.SPEECH_INPUT_MINIMUM_LENGTH_MILLIS", 3000)
        recognizerIntent = intent
        if (XXPermissions.isGranted(activity, "android.permission.RECORD_AUDIO")) {
            // MainScope runs on the main thread, where the fragment transaction and the
            // SpeechRecognizer calls both belong.
            MainScope().launch {
                showSafely(activity.supportFragmentManager)
                speechRecognizer.startListening(recognizerIntent)
            }
        } else {
            // Without RECORD_AUDIO the sheet is not shown here, and MicPermissionCallback is given
            // this fragment and the activity.
            XXPermissions.with(activity).permission("android.permission.RECORD_AUDIO").request(
                MicPermissionCallback(this@VoiceInputDialogFragment, activity)
            )
        }
    }

    // ================= Names other callers use =================

    var fromPage: String
        get() = spokenText
        set(value) { spokenText = value }
    /**
     * fromPage and source both read and write spokenText, so setting one changes the other.
     */
    var source: String
        get() = spokenText
        set(value) { spokenText = value }
    var language: String
        get() = languageCode
        set(value) { languageCode = value }
    var onResult: SelectionCallback?
        get() = listener
        set(value) { listener = value }
    val voiceAnimator: ValueAnimator get() = voiceAnim
    /**
     * Throws until startListening has assigned recognizerIntent.
     */
    val listeningIntent: Intent get() = recognizerIntent

    /**
     * Both names only call startListening, so the permission check and showing the sheet happen
     * there.
     */
    fun showIn(activity: FragmentActivity) = startListening(activity)
    fun showOn(activity: FragmentActivity) = startListening(activity)
}
