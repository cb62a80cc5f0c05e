package app.home.handlers

import app.ui.popup2.TranslationMode
import com.easy.all.language.translate.ui.main.MainActivity
import kotlin.jvm.internal.Ref

class QuoteDialogInitializer(
    private val textRef: Ref.ObjectRef<String?>,
    private val sourceRef: Ref.ObjectRef<String?>,
    private val mode: TranslationMode?,
    private val activity: MainActivity
) : (QuoteDialogFragment) -> Unit {
    override fun invoke(dialog: QuoteDialogFragment) {
        // A null quote text becomes an empty title; author may stay null.
        dialog.title = textRef.element ?: ""
        dialog.author = sourceRef.element
        mode?.name
        // textRef is passed as the ref itself, so confirmQuote reads its value when confirm fires.
        dialog.onConfirm = { confirmQuote(mode, activity, textRef) }
    }
}
