/*
 * Publishes loadingFlag as the favorite state and clears loading. Only after that does it pass the
 * held result to the callback.
 */
package app.ui.popup2

import app.language.TranslateResultCallback
import kotlin.jvm.internal.Ref

fun translationLoadCompletion(
    viewModel: AppsFlyerInit,
    loadingFlag: Ref.BooleanRef,
    resultCallback: TranslateResultCallback,
    resultHolder: Ref.ObjectRef<Any?>
) {
    viewModel.favorite.setValue(loadingFlag.element)
    viewModel.loading.setValue(false)
    val result: Any? = resultHolder.element
    resultCallback.invoke(result)
}
