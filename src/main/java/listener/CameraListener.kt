package listener

import com.easy.all.language.translate.ui.text.TextTranslationActivity

/**
 * A network listener of a screen; kind 1, the text translation screen: the offline label and the
 * engine switcher follow the connection, except while a translation runs (mode 2).
 */
class CameraListener(private val host: Any, private val kind: Int) {
    fun onNetworkChanged() {
        if (kind == 0) {
            val camera = host as com.easy.all.language.translate.ui.camera.CamTransActivity
            if (!camera.isDestroyed) camera.updateSwitcherVisibility()
            return
        }
        val activity = host as TextTranslationActivity
        if (activity.isDestroyed || activity.mode == 2) return
        activity.updateLanguageLayout()
    }
}
