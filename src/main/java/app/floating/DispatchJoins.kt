package app.floating

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.ads.AdOwner
import app.binding.PopupItemBinding
import app.binding.SwitchRowBinding
import app.callback.AdContainerCallback
import app.dialog2.ConfirmDialog
import app.fileutil.FileNames
import app.popup.BasePopupWindow
import app.support.FileUtils
import app.ui.popup.LanguagePopup
import com.easy.all.language.translate.R
import java.io.File

// Names and call shapes LambdaDispatcher and ItemHolder use for members of other packages.

/** The history-ad row's ad callback (kind 16): the container is hidden when no ad comes. */
@Suppress("UNUSED_PARAMETER")
fun ViewCallbacks(container: ViewGroup, kind: Int): AdOwner = AdContainerCallback(container)

/**
 * A recent file's row click: UiCallback kind 8 (recent-files screen) or 9 (file selection screen)
 * with the file's extension, its uri and the screen.
 */
fun AdValueInfo(ext: String, uri: Uri, activity: Any, kind: Int): (View) -> Any? = UiCallback(ext, uri, activity, kind)

/** The icon of a file row by the file's extension (the six types document translation takes); 0 (no icon) for others. */
object FileTypeIcons {
    fun iconFor(ext: String): Int = when (ext.lowercase()) {
        "docx" -> R.drawable.ic_file_docx
        "xlsx" -> R.drawable.ic_file_xlsx
        "pptx" -> R.drawable.ic_file_pptx
        "pdf" -> R.drawable.ic_file_pdf
        "txt" -> R.drawable.ic_file_txt
        "csv" -> R.drawable.ic_file_csv
        else -> 0
    }
}

/** The display name and size of a content uri (UriMetadata.query). */
fun FileUtils.query(context: Context, uri: Uri): Map<String, String?> = queryFileInfo(context, uri)

fun FileNames.getExtension(file: File): String = extension(file)

// A row of the AI type popup (PopupAdapter) by the roles ItemHolder kind 1 gives its views.

val PopupItemBinding.ivIcon: AppCompatImageView
    get() = firstIcon

val PopupItemBinding.tvName: TextView
    get() = firstText

val PopupItemBinding.ivSelected: AppCompatImageView
    get() = secondIcon

val PopupItemBinding.vBadge: View
    get() = secondText

val LanguagePopup.selectedItem
    get() = selected

/** Shows the popup against [anchor] (BasePopupWindow.showAligned's gravities and offsets). */
fun PopupWindow.show(anchor: View, verticalGravity: Int, horizontalGravity: Int, x: Int, y: Int) =
    BasePopupWindow.showAligned(this, anchor, verticalGravity, horizontalGravity, x, y)

/** The offline row's switch (the kind 2 binding's secondView). */
val SwitchRowBinding.switchCompat: View
    get() = secondView

/** The confirm button's callback. */
val ConfirmDialog.action: (() -> Any?)?
    get() = onConfirm

/** The offline screen's header switch (the kind 2 binding's secondView). */
val SwitchRowBinding.switchOffline: androidx.appcompat.widget.SwitchCompat
    get() = secondView as androidx.appcompat.widget.SwitchCompat

/** The search dialog's text field. */
val app.binding.DialogSearchBinding.inputView: View
    get() = etInput

/** The premium state the language rows check before a model download: USER_LEVEL 1. */
object CameraConfig {
    fun isPremiumUser(): Boolean = app.support.KvStore.getInt("USER_LEVEL", 0) == 1
}

/**
 * The promo before a premium-only action (the language rows' model download): [fallback] runs when
 * the promo lets the action through.
 */
fun app.support.PromoController.showWithFallback(
    activity: androidx.fragment.app.FragmentActivity,
    presenceOverride: Boolean,
    limitedTime: Boolean,
    fallback: () -> Any?,
) = showWithFallback(activity, directFallback = presenceOverride, showOffline = limitedTime, onGranted = { fallback() })

/** startFileTranslation as the recent-file rows call it (UiCallback kinds 8 and 9). */
fun app.translate.util.AppLauncherHelper.Companion.launch(
    context: Context, uri: Uri?, type: String?, tempPath: String?,
    simpleGuide: Boolean, showSimpleGuide: Boolean, mainTab: Boolean, mask: Int,
) = startFileTranslation(context, uri!!, type, tempPath, simpleGuide, showSimpleGuide, mainTab, mask)

/** launch for a coroutine body compiled as a suspend lambda class (SamplesInsertJob...). */
@Suppress("UNCHECKED_CAST")
fun kotlinx.coroutines.CoroutineScope.launch(block: Function2<Any?, Any?, Any?>): kotlinx.coroutines.Job =
    launch(block = block as suspend (kotlinx.coroutines.CoroutineScope) -> Any?)

val app.history.ImageDataItem.imageUrl: String
    get() = imgUrl

/** The file selection screen's language labels, redrawn after a language change (SwitchObserver kind 6). */
fun com.easy.all.language.translate.ui.file.FileTransSelectActivity.updateLanguageViews() = refreshLangLabels()

/** What the text screen runs once the app's view-model event arrives (SwitchObserver's last kind). */
enum class PendingAction {
    NULL,
    EXECUTE,
    INSERT_AD_AND_START,
}

private val queuedTextActions =
    java.util.WeakHashMap<com.easy.all.language.translate.ui.text.TextTranslationActivity, PendingAction>()

/** The text screen's queued action; NULL when none is queued. */
var com.easy.all.language.translate.ui.text.TextTranslationActivity.pendingAction: PendingAction
    get() = queuedTextActions.get(this) ?: PendingAction.NULL
    set(value) {
        queuedTextActions.put(this, value)
    }

/** Translates the input as the main translate button does. */
fun com.easy.all.language.translate.ui.text.TextTranslationActivity.executeTranslation() = translateStartText("txt1")

/** Starts the translation that was waiting for the interstitial. */
fun com.easy.all.language.translate.ui.text.TextTranslationActivity.startWithInsertAd() = translateStartText("txt1")

// The accessibility guide's two lists (AdapterProvider): kind 0 the animation pages, one per title,
// the other kind the step dots, one per index.
typealias AccessibilityStepAdapter = LottieViewHolderFactory
typealias LottiePreviewAdapter = ColorAdapter

/** Told when the holder activity's dialog stack changes (FragmentCallback). */
interface DialogCallback {
    fun onStackChanged(dialog: androidx.fragment.app.DialogFragment)
}

/** The adapter a row holder belongs to. */
val ItemHolder.adapter: Any?
    get() = owner

/**
 * Posted refresh of the file selection list's first row (FragmentCallback kind 2): its permission
 * tip is shown or hidden again.
 */
class DelayedRunnable(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    @Suppress("UNUSED_PARAMETER") activity: Any?,
    private val panel: ItemHolder,
) : Runnable {
    override fun run() {
        panel.refreshPermissionBanner()
    }
}

/** The home prompt's text opened in the text screen (CallbackDispatcher kind 21). */
fun app.translate.util.AppLauncherHelper.Companion.startTextTranslation(
    context: Context, mode: app.ui.popup2.TranslationMode?, text: String?, autoTranslate: Boolean, fromPrompt: Boolean,
) = startTextTranslation(context, null, null, mode, text, autoTranslate, false, fromPrompt, 0)
