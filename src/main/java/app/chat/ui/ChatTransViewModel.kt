package app.chat.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import events.Event
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref

class ChatTransViewModel : ViewModel() {
    val loadingState = MutableLiveData<Boolean>(false)
    val resultText = MutableLiveData<ChatMessage?>()
    val sourceLanguageState = MutableLiveData<ChatMessage?>()
    val errorState = MutableLiveData<ChatMessage?>()
    var translateJob: Job? = null
    var job: Job? = null
    val speakEvent = Event<Boolean>()
    val isSpeaking = MutableLiveData<Boolean>()
    val copyEvent = Event<Boolean>(0)
    val clearEvent = Event<Boolean>(0)
    val textEvent = Event<Boolean>(0)
    var messages = ArrayList<Int>()
    val finishEvent = Event<Unit>()
    var sourceLanguage: String = ""
    var targetLanguage: String = ""
    var sourceText: String = ""
    var autoSpeak: Boolean = true

    fun refreshData() {
        // The empty handler drops any exception from RefreshTask, so a failed refresh does not
        // crash viewModelScope.
        viewModelScope.launch(
            EmptyCoroutineContext + CoroutineExceptionHandler { _, _ -> },
            CoroutineStart.DEFAULT,
            RefreshTask(this)
        )
    }

    fun updateSyncState(item: ChatMessage, onFinish: () -> Unit) {
        viewModelScope.launch(EmptyCoroutineContext + CoroutineExceptionHandler { _, _ -> onFinish.invoke() }, CoroutineStart.DEFAULT) {
            // Passed by reference to the translation task
            val currentLang = Ref.ObjectRef<String>()
            val otherLang = Ref.ObjectRef<String>()
            // The two refs are swapped as a pair, so otherLang is always the side opposite
            // currentLang.
            if (item.showLang == sourceLanguage) {
                currentLang.element = sourceLanguage
                otherLang.element = targetLanguage
            } else {
                currentLang.element = targetLanguage
                otherLang.element = sourceLanguage
            }
            // Translation runs on IO only when the message is not already in otherLang. Otherwise
            // only item.showLang is switched.
            if (item.lang != otherLang.element) {
                val result = withContext(Dispatchers.IO, SyncTranslateTask(item, currentLang, otherLang))
                item.translatedText = result.text
                item.translatedLang = otherLang.element
            }
            item.showLang = otherLang.element
            // Runs after any translation has finished. If the translation throws, the handler
            // swallows the exception and calls onFinish instead.
            onFinish.invoke()
        }
    }

    fun translateAsync(scope: CoroutineScope, message: ChatMessage, jobId: Long): Job {
        // Only one translation runs at a time, because starting a new one cancels the previous job
        // first.
        this.translateJob?.cancel(null)
        val job = scope.launch(Dispatchers.Main, block = MessageTranslateTask(this, message, jobId))
        this.translateJob = job
        return job
    }

    // ================= Names the chat bot's helpers use =================

    /** The guide or tip display job that a new tip or a reset cancels. */
    var speakJob: Job? = null
    /** Tapping "again" clears it (the retry hint is then shown no longer). */
    val showRetry = MutableLiveData<Boolean>()
    /** The bot's message (greeting or reply), and the tip shown under it. */
    val dialogMessage: MutableLiveData<ChatMessage?> get() = resultText
    val tipsMessage: MutableLiveData<ChatMessage?> get() = errorState
    /** Set when a new reply is to be spoken (the screen then plays the bot's message). */
    val newReplyEvent: Event<Boolean> get() = textEvent

    /** The bot keeps no conversation between visits, so there is nothing to load. */
    suspend fun loadHistory() {}

    /** A new language pair: the bot greets again in it. */
    fun reloadMessages() = refreshData()

    /** Sends [text] as the user's question; the reply arrives in resultText. */
    suspend fun requestReply(text: String) = SendMessageCoroutine(this, text).invoke(viewModelScope)

    /** Shows [item] in the other language of the pair, then runs [onFinish]. */
    fun switchMessage(item: ChatMessage, onFinish: () -> Unit) = updateSyncState(item, onFinish)

    /**
     * The tip button: a tip from the server once a conversation exists, else a local one. A failed
     * request shows no tip.
     */
    fun onActionClick() {
        viewModelScope.launch(CoroutineExceptionHandler { _, _ -> }) { tipLoader(this) }
    }

    /** Shows [message] as the tip for [delayMillis]. */
    fun showBotMessage(scope: CoroutineScope, message: ChatMessage, delayMillis: Long): Job =
        translateAsync(scope, message, delayMillis)

    suspend fun greetingCoroutine(): ChatMessage = coroutineScope { GreetingCoroutine(this@ChatTransViewModel).invoke(this) }

    suspend fun guideDelayCoroutine(delayMillis: Long) = coroutineScope { GuideDelayCoroutine(delayMillis, this@ChatTransViewModel).invoke(this) }

    /** The free questions are used up: the screen offers the subscription. */
    fun onFreeQuotaExceeded() {
        copyEvent.value = true
        finishEvent.value = Unit
    }

    /** Too many questions for now: any running guide or tip stops. */
    fun onLimitExceeded() {
        clearEvent.value = true
        speakJob?.cancel(null)
    }
}
