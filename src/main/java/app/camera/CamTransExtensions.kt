package app.camera

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import app.ui.popup.PopupItem
import com.easy.all.language.translate.ui.widget.AITypeSwitcher

/** The switchers share one stored model; reset re-reads it after the other switcher changed it. */
fun AITypeSwitcher.reset() = refresh()

fun AITypeSwitcher.setOnUpdateModel(listener: (PopupItem) -> Unit) {
    onUpdateModel = listener
}

fun ComponentActivity.getOnBackPressedDispatcher(): OnBackPressedDispatcher = onBackPressedDispatcher

/** Registers a result callback typed on Any? (the app's shared CallbackAdapter) for any contract. */
fun <I, O> ComponentActivity.registerForActivityResult(
    contract: ActivityResultContract<I, O>,
    callback: ActivityResultCallback<Any?>
): ActivityResultLauncher<I> = registerForActivityResult(contract) { callback.onActivityResult(it) }
