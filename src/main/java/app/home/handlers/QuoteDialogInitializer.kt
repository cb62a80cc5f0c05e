/*
 * Configures a QuoteDialogFragment: the quote text becomes its title, the source becomes its
 * author, and onConfirm opens text translation. The secondary constructor wraps plain strings in
 * Ref holders.
 */
package app.home.handlers

import app.translate.util.AppLauncherHelper
import app.ui.popup2.TranslationMode
import com.easy.all.language.translate.ui.main.MainActivity
import kotlin.jvm.internal.Ref

class QuoteDialogInitializer(
    private val textRef: Ref.ObjectRef<String?>,
    private val sourceRef: Ref.ObjectRef<String?>,
    private val mode: TranslationMode?,
    private val activity: MainActivity
) : (QuoteDialogFragment) -> Unit {
    constructor(text: String?, source: String?, mode: TranslationMode?, activity: MainActivity) : this(
        Ref.ObjectRef<String?>().apply { element = text },
        Ref.ObjectRef<String?>().apply { element = source },
        mode, activity
    )

    override fun invoke(dialog: QuoteDialogFragment) {
        // A null text shows as an empty title.
        dialog.title = textRef.element ?: ""
        dialog.author = sourceRef.element
        mode?.name
        // confirmQuote reads textRef when confirm runs, not now, so a later change to the holder's
        // element reaches the translation.
        dialog.onConfirm = { confirmQuote(mode, activity, textRef) }
    }
}

/** Confirm on the quote dialog: the quote opens in text translation, translated at once. */
private fun confirmQuote(mode: TranslationMode?, activity: MainActivity, textRef: Ref.ObjectRef<String?>) =
    AppLauncherHelper.startTextTranslation(activity, mode = mode, text = textRef.element, startTrans = true, fromMainTab = true)
