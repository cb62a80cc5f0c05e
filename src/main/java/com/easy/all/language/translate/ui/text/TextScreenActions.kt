package com.easy.all.language.translate.ui.text

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import app.camera.FromTypeEnum
import app.dialog3.LanguageSelectDialog
import app.support.ToastUtils
import app.ui.popup2.LanguagePairListener
import app.ui.popup2.TextActionHandler
import com.easy.all.language.translate.BaseApplication
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.camera.CamTransActivity
import com.easy.all.language.translate.ui.history.MarkActivity

/** Which side of the pair the text translation screen's language selector opens on. */
object ActivityRouter {
    const val txtFrom = 0
    const val txtTo = 1
}

/** The screens and dialogs the text translation screen opens. */
object ActivityNavHandler {

    /** The pair dialog on the given side; the pick comes back to the screen (LanguagePairListener 0 or 1). */
    fun openLanguageSelectorForResult(side: Int) {
        val activity = BaseApplication.currentActivity as? TextTranslationActivity ?: return
        LanguageSelectDialog().apply {
            isFromSelected = side == ActivityRouter.txtFrom
            setFromLanguage(activity.fromLang)
            setToLanguage(activity.toLang)
            showRecent = activity.isDefaultLang
            resultCallback = LanguagePairListener(activity, side)
        }.showSafely(activity.supportFragmentManager)
    }

    /** The camera translation; canToHome: back from it leads to the home screen. */
    fun openCameraTranslator(canToHome: Boolean) {
        val context = BaseApplication.currentActivity ?: return
        context.startActivity(
            Intent(context, CamTransActivity::class.java)
                .putExtra("from_type", FromTypeEnum.TXT.name)
                .putExtra("KEY_MAIN_TAB", canToHome)
        )
    }

    /** Voice input for the screen's input (TextActionHandler); action names the button for the events. */
    fun openVoiceTranslator(activity: TextTranslationActivity, action: String) = TextActionHandler(action, activity).invoke()
}

/** The favourites. */
object HistoryManager {
    fun toCollection() {
        val context: Context = BaseApplication.currentActivity ?: BaseApplication.appContext()
        val intent = Intent(context, MarkActivity::class.java)
        if (context === BaseApplication.appContext()) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}

/** Puts the text on the clipboard and says so. */
fun String.copy(context: Context) {
    if (isEmpty()) return
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.clipboard_msg_translation), this))
    ToastUtils.show(context, R.string.toast_copy_success)
}
