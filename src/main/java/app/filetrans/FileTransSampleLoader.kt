/*
 * Click handler for a sample file on the select screen. It copies the sample at uriString into the
 * activity cache under targetFile's name, logs analytics events, then opens the translation screen
 * through FileTransLauncher with a URI for the cached copy. Content URIs are read through the
 * content resolver. File URIs are read from app assets or from a local file, and any other scheme
 * writes nothing. After launching, isFirstSample is cleared, so only the first sample opened is
 * passed as first.
 */
package app.filetrans

import android.net.Uri
import android.view.View
import app.analytics.EventReporter
import app.io.UriUtils
import app.launch.FileTransLauncher
import app.provider.FileUriHelper
import app.support.DataRepository
import app.support.FileUtils
import app.support.KvStore
import com.easy.all.language.translate.ui.file.FileTransSelectActivity
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

class FileTransSampleLoader(
    private val uriString: String,
    private val languageCode: String?,
    private val activity: FileTransSelectActivity,
    private val targetFile: File,
    private val showAd: Boolean
) : (View) -> Unit {

    override fun invoke(view: View) {
        val uri = Uri.parse(uriString)
        val name = DataRepository.trimToEmpty(languageCode)
        val activity = this.activity
        // The sample is copied into the cache before it is opened.
        val file = File(activity.cacheDir, targetFile.name)
        val scheme = uri.scheme
        val stream: InputStream? = when (scheme) {
            "content" -> activity.contentResolver.openInputStream(uri)
            "file" -> {
                val uriText = uri.toString()
                val localFile = UriUtils.toFile(uri)
                if (uriText.startsWith("file://android_asset/")) {
                    val assetPath = uriText.substringAfter("file://android_asset/")
                    activity.assets.open(assetPath)
                } else if (localFile.isFile) {
                    FileInputStream(localFile)
                } else {
                    null
                }
            }
            else -> null
        }
        // use closes the stream even if the copy throws, and a null stream skips the copy.
        stream?.use {
            FileUtils.copyStreamToFile(it, file)
        }
        val uriFromFile = FileUriHelper.getUri(file)
        // Example: report.docx is logged as doc, while extensions not listed are logged unchanged.
        var extension = file.extension
        when (extension) {
            "docx" -> extension = "doc"
            "pptx" -> extension = "ppt"
            "xlsx" -> extension = "xls"
        }
        EventReporter.logEventValue("DT_File_trans_sample", extension)
        val info = FileUtils.queryFileInfo(activity, uriFromFile)
        uriFromFile.toString()
        info.toString()
        EventReporter.logEventValue("DT_File_trans_page", "sample")
        FileTransLauncher.start(
            activity,
            uriFromFile,
            name,
            showAd = showAd && !KvStore.getBoolean("yMLcIJjeWD", false),
            isFirst = activity.isFirstSample,
            isSample = true
        )
        activity.isFirstSample = false
    }
}
