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
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref

class ChatTransViewModel : ViewModel() {
    val loadingState = MutableLiveData<Boolean>(false)
    val resultText = MutableLiveData<String?>()
    val sourceLanguageState = MutableLiveData<String?>()
    val errorState = MutableLiveData<String?>()
    var translateJob: Job? = null
    var job: Job? = null
    val speakEvent = Event<Unit>()
    val isSpeaking = MutableLiveData<Boolean>()
    val copyEvent = Event<Unit>(0)
    val clearEvent = Event<Unit>(0)
    val textEvent = Event<String>(0)
    var messages = ArrayList<ChatMessage>()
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
        viewModelScope.launch(EmptyCoroutineContext + CoroutineExceptionHandler { _, _ -> }, CoroutineStart.DEFAULT) {
            // Passed by reference to the translation task
            val currentLang = Ref.ObjectRef<String>()
            val otherLang = Ref.ObjectRef<String>()
            // The two refs are swapped as a pair, so otherLang is always the side opposite
            // currentLang.
            if (item.text == sourceLanguage) {
                currentLang.element = sourceLanguage
                otherLang.element = targetLanguage
            } else {
                currentLang.element = targetLanguage
                otherLang.element = sourceLanguage
            }
            // Translation runs on IO only when the message is not already in otherLang. Otherwise
            // only item.text is switched.
            if (item.lang != otherLang.element) {
                val result = withContext(Dispatchers.IO, SyncTranslateTask(item, currentLang, otherLang))
                item.plainText = result.text
                item.resultLang = otherLang.element
            }
            item.text = otherLang.element
            // Runs after any translation has finished. If the translation throws, the handler
            // swallows the exception and onFinish is never called.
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
}
