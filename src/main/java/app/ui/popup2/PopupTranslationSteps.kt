package app.ui.popup2

import app.language.TranslateResultCallback
import app.language.TranslationResult
import com.easy.all.language.translate.ui.text.PopupTransActivity
import kotlin.jvm.internal.Ref

/** The popup screen under the name its translation task (translationSaveTask) takes it. */
typealias PopupActivityRef = PopupTransActivity

/**
 * The end of a popup translation (translationSaveTask), on the main thread: whether the text is a
 * favourite and the result go to the popup (translationLoadCompletion).
 */
fun SaveTranslationJob(activity: PopupActivityRef, favorite: Ref.BooleanRef, callback: TranslateResultCallback, result: TranslationResult) {
    val holder = Ref.ObjectRef<Any?>()
    holder.element = result
    translationLoadCompletion(activity.viewModel, favorite, callback, holder)
}

/** A popup translation that threw: shown as a failed result (error toast, loading ended). */
fun translationFailure(callback: TranslateResultCallback) {
    callback.invoke(TranslationResult(-1, ""))
}
