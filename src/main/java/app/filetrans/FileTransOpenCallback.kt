package app.filetrans

import android.accounts.NetworkErrorException
import com.easy.all.language.translate.ui.file.FileTransActivity

/**
 * Shows a document translation's progress and result on the translate screen. Reports that
 * arrive after the screen is closed are dropped.
 */
class FileTransOpenCallback(private val activity: FileTransActivity) : FileTransController {

    private var pagesDone = 0

    private fun show(block: () -> Unit) {
        // PdfTextWriter reports the translation progress from its worker thread.
        activity.runOnUiThread {
            if (!activity.isActivityGone()) block()
        }
    }

    override fun onTransProgress(progress: Int) = show { activity.updateProgress(progress, false) }

    override fun onTransFinished(path: String, success: Boolean) = show {
        if (success) activity.showResult(path) else activity.showFailed(false)
    }

    override fun onTransError(e: Exception) = show { activity.showFailed(e is NetworkErrorException) }

    override fun onStart() = onTransProgress(15)

    override fun onTextExtracted() = onTransProgress(65)

    /**
     * progress is 0..100 of the texts translated: 65..85 of the whole.
     */
    override fun onProgress(progress: Int) = onTransProgress(65 + progress * 20 / 100)

    /**
     * The pages are drawn after the translation: 85..99 of the whole.
     */
    override fun onPageFinished(pageIndex: Int, pageCount: Int) {
        pagesDone++
        onTransProgress(85 + pagesDone * 14 / pageCount)
    }

    override fun onSuccess(path: String) = onTransFinished(path, true)

    override fun onFailed(e: Exception) = onTransFinished("", false)

    override fun onFileError() = onTransFinished("", false)
}
