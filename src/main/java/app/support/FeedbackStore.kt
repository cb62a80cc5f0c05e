package app.support

import app.util3.AppHelper
import java.io.File

/** Where a feedback's attachments are staged and zipped before the upload, and its upload URL. */
object FeedbackStore {
    /** The staging folder; FeedbackUploadTask empties it before and after each upload. */
    val folderPath: String
        get() = File(AppHelper.context().cacheDir, "feedback").absolutePath

    /** The zip of the staging folder, next to it. */
    val zipName: Lazy<String> = lazy { File(AppHelper.context().cacheDir, "feedback.zip").absolutePath }

    /** The PUT address of an upload token: its host and file path joined by one slash. */
    fun joinUrl(host: String?, path: String?): String =
        (host ?: "").trimEnd('/') + "/" + (path ?: "").trimStart('/')
}
