package app.translate.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Size
import app.camera.Camera2BaseActivity
import com.easy.all.language.translate.ui.file.FileTransActivity
import com.easy.all.language.translate.ui.text.TextTranslationActivity
import app.floating.SortComparator
import java.util.Collections
import app.language.LanguageSettings
import app.ui.popup2.TranslationMode

/**
 * Helper class for launching translation activities. (The ML Kit component factories, okio path
 * helpers and crash-report upload that shared this class are gone: nothing in the app used them.)
 */
class AppLauncherHelper(@JvmField val kind: Int) {

    companion object {
        /** Starts Text Translation screen. Each set bit in [mask] replaces the matching argument with its default. */
        @JvmStatic
        fun startTextTranslation(context: Context, fromLang: String?, toLang: String?, mode: TranslationMode?, startText: String?, startTrans: Boolean, toVoice: Boolean, mainTab: Boolean, mask: Int) {
            val flags = TextTranslationActivity.DEFAULT_MODE
            // Mask bits are 2 for from, 4 for to, 0x10 for text, 0x20 for trans, 0x40 for voice
            // and 0x80 for main. For example, mask 6 takes both languages from LanguageSettings.
            // No bit covers mode, and a null mode sends a null KEY_FROM.
            val from = if ((mask and 2) != 0) LanguageSettings.fromLanguage else fromLang
            val to = if ((mask and 4) != 0) LanguageSettings.toLanguage else toLang
            val text = if ((mask and 0x10) != 0) "" else startText
            val trans = if ((mask and 0x20) != 0) false else startTrans
            val voice = if ((mask and 0x40) != 0) false else toVoice
            val main = if ((mask and 0x80) != 0) false else mainTab
            val x = Intent(context, TextTranslationActivity::class.java)
            x.putExtra("KEY_FROMLANG", from)
            x.putExtra("KEY_TOLANG", to)
            x.putExtra("KEY_FROM", mode?.name)
            x.putExtra("KEY_START_TEXT", text)
            x.putExtra("KEY_START_TRANS", trans)
            x.putExtra("KEY_TO_VOICE", voice)
            x.putExtra("KEY_MAIN_TAB", main)
            context.startActivity(x)
        }

        /** The same start with defaults, under the parameter names its callers use. */
        fun startTextTranslation(user: Context, fromLang: String? = null, toLang: String? = null, mode: TranslationMode? = null,
                                 text: String? = null, startTrans: Boolean = false, toVoice: Boolean = false, fromMainTab: Boolean = false) =
            startTextTranslation(user, fromLang, toLang, mode, text, startTrans, toVoice, fromMainTab, 0)

        /** The voice start of the main screen's microphone: autoStart opens voice input at once. */
        fun startTextTranslation(context: Context, voiceMode: TranslationMode?, autoStart: Boolean, fromMain: Boolean) =
            startTextTranslation(context, null, null, voiceMode, null, false, autoStart, fromMain, 0)

        /**
         * The main screen's starts: [showLoading] opens voice input at once, [textToTranslate] is
         * translated at once when [clipboard] is set, [jumpUnit] marks a start from the main tabs.
         */
        fun startTextTranslation(context: Context, mode: TranslationMode? = null, textToTranslate: String? = null,
                                 clipboard: Boolean = false, showLoading: Boolean = false, jumpUnit: Boolean = false) =
            startTextTranslation(context, null, null, mode, textToTranslate, clipboard, showLoading, jumpUnit, 0)

        /** Starts File Translation screen. Each set bit in [mask] replaces the matching argument with its default. */
        @JvmStatic
        fun startFileTranslation(context: Context, uri: Uri, type: String?, tempPath: String?, simpleGuide: Boolean, showSimpleGuide: Boolean, mainTab: Boolean, mask: Int) {
            val flags = FileTransActivity.DEFAULT_FLAG
            // Mask bits are 8 for path, 0x10 for guide, 0x20 for showGuide and 0x40 for main. The
            // uri and type are always used as given.
            val path = if ((mask and 8) != 0) null else tempPath
            val guide = if ((mask and 0x10) != 0) false else simpleGuide
            val showGuide = if ((mask and 0x20) != 0) false else showSimpleGuide
            val main = if ((mask and 0x40) != 0) false else mainTab
            val x = Intent(context, FileTransActivity::class.java)
            // setDataAndType is used because setData alone would clear the type.
            x.setDataAndType(uri, type)
            x.putExtra("KEY_TEMP_PATH", path)
            x.putExtra("KEY_SIMPLE_GUIDE", guide)
            x.putExtra("KEY_SHOW_SIMPLE_GUIDE", showGuide)
            x.putExtra("KEY_MAIN_TAB", main)
            context.startActivity(x)
        }

        @JvmStatic
        fun chooseOptimalSize(sizes: Array<Size>, width: Int, height: Int, maxWidth: Int, maxHeight: Int, aspectRatio: Size): Size {
            val orientations = Camera2BaseActivity.ORIENTATIONS
            val bigEnough = ArrayList<Size>()
            val notBigEnough = ArrayList<Size>()
            val w = aspectRatio.width
            val h = aspectRatio.height
            for (option in sizes) {
                // A size passes if it fits the max bounds and is no taller than the aspect ratio
                // allows. With 4:3, 1280x960 passes (1280*3/4 = 960) and 1280x1024 does not. A
                // zero aspect width throws ArithmeticException.
                if (option.width <= maxWidth && option.height <= maxHeight && option.height <= option.width * h / w) {
                    if (option.width >= width && option.height >= height) {
                        bigEnough.add(option)
                    } else {
                        notBigEnough.add(option)
                    }
                }
            }

            // The result is the smallest big-enough size, else the largest smaller one, by
            // SortComparator(18), else sizes[0]. An empty array throws.
            return when {
                bigEnough.size > 0 -> Collections.min(bigEnough, SortComparator(18))!!
                notBigEnough.size > 0 -> Collections.max(notBigEnough, SortComparator(18))!!
                else -> sizes[0]
            }
        }
    }
}
