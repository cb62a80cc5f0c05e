package app.translate.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Size
import bytes.Buffer
import bytes.Path
import callbacks.ReportsCallback
import app.camera.Camera2BaseActivity
import com.easy.all.language.translate.ui.file.FileTransActivity
import com.easy.all.language.translate.ui.text.TextTranslationActivity
import com.facebook.internal.F_2
import com.google.android.gms.internal.mlkit_vision_text_common.zzu
import com.google.android.gms.internal.mlkit_vision_text_common.zzuz
import common.AppContextHolder
import common.ModelRegistry
import components.ComponentContainer
import components.ComponentFactory
import crash.CrashReport
import encoding.Paths
import executors.ExecutorProvider
import filters.ReportFileFilter
import app.floating.SortComparator
import java.io.File
import java.util.Collections
import app.language.LanguageSettings
import loaders.ReportLoader
import org.json.JSONArray
import app.ui.popup2.TranslationMode
import runtime.ComponentLookup
import sorting.MultiComparator
import text.TextBlock
import text.TextElement
import translation.ModelDownloadManager
import translation.ModelManager
import translation.ModelStorage
import translation.TranslatorFactory
import app.ui.AppUtils

/**
 * Helper class for launching translation activities.
 */
class AppLauncherHelper(@JvmField val kind: Int) : HelperMarker, ComponentFactory, zzu<Any, Any> {

    /**
     * Kind 1 gives an AppContextHolder and kind 5 a ModelDownloadManager. Every other kind gives a
     * TranslatorFactory.
     */
    override fun create(container: ComponentContainer): Any? = when (kind) {
        1 -> AppContextHolder((container as ComponentLookup).get(Context::class.java))
        5 -> {
            val e = container as ComponentLookup
            ModelDownloadManager(e.get(ModelManager::class.java), e.get(ExecutorProvider::class.java), e.get(ModelStorage::class.java))
        }
        else -> {
            val e = container as ComponentLookup
            TranslatorFactory(
                e.get(ModelRegistry::class.java),
                e.get(Context::class.java),
                e.get(ModelStorage::class.java),
                e.get(ModelManager::class.java),
                e.get(ExecutorProvider::class.java),
                e.get(AppContextHolder::class.java)
            )
        }
    }

    /**
     * Kind 11 wraps a zzuz. Other kinds expect a TextElement and return its source.
     */
    override fun zza(arg: Any): Any? = when (kind) {
        11 -> TextBlock(arg as zzuz)
        else -> (arg as TextElement).getSource()
    }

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

        @JvmStatic
        fun fileToPath(file: File): Path {
            val separator = Path.DIRECTORY_SEPARATOR
            // Files are always converted without normalizing.
            return toPath(file.toString(), false)
        }

        @JvmStatic
        fun toPath(str: String, normalize: Boolean): Path {
            val slash = Paths.SLASH
            val buffer = Buffer()
            buffer.writeUtf8(str)
            return Paths.toPath(buffer, normalize)
        }

        @JvmStatic
        fun uploadCrashReports() {
            // When F_2.B() returns true, nothing is read or uploaded.
            val skip = F_2.B()
            if (!skip) {
                val cacheDir = AppUtils.getCacheDirectory()
                // A missing cache directory or a failed listing counts as no reports.
                val listFiles = cacheDir?.listFiles(ReportFileFilter(5)) ?: arrayOf<File>()
                val arrayList = ArrayList<CrashReport>(listFiles.size)
                for (value in listFiles.indices) {
                    val file = listFiles[value]
                    val report = ReportLoader.load(file)
                    arrayList.add(report)
                }
                val validReports = ArrayList<CrashReport>()
                val iterator = arrayList.iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    if (next.isValid()) {
                        validReports.add(next)
                    }
                }
                // At most the first 5 sorted reports go into the upload, but the callback gets the
                // whole sorted list.
                val list = validReports.sortedWith(MultiComparator(11))
                val jsonArray = JSONArray()
                for (i in 0 until Math.min(list.size, 5)) {
                    jsonArray.put(list[i])
                }
                AppUtils.uploadInstrumentReports("crash_reports", jsonArray, ReportsCallback(list, 1))
            }
        }
    }
}
