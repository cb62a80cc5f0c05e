package app.launch

import android.app.Activity
import android.net.Uri
import app.translate.util.AppLauncherHelper

/**
 * Opens the translate screen (FileTransActivity) for a document: picked on the device, a sample,
 * or a recent file.
 */
object FileTransLauncher {

    /**
     * type is the document's MIME type; tempPath a working copy the screen may use. A sample opened
     * first (isSample and isFirst) shows the guide over the Translate button. showAd and
     * fromDevice tell where the document came from; the screen opens the same way for each.
     */
    fun start(
        activity: Activity,
        uri: Uri,
        type: String?,
        tempPath: String? = null,
        showAd: Boolean = false,
        isFirst: Boolean = false,
        isSample: Boolean = false,
        fromDevice: Boolean = false
    ) {
        AppLauncherHelper.startFileTranslation(activity, uri, type, tempPath, isSample, isSample && isFirst, false, 0)
    }
}
