package app.chat.ui

import app.language.TranslationResult
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/** Translates a message from the language in [fromLang] into the one in [toLang] (on IO). */
class SyncTranslateTask(
    val item: ChatMessage,
    val fromLang: Ref.ObjectRef<String>,
    val toLang: Ref.ObjectRef<String>
) : suspend (CoroutineScope) -> TranslationResult {
    override suspend fun invoke(scope: CoroutineScope): TranslationResult = translationRequest(item, fromLang, toLang)
}
