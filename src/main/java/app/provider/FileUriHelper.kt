package app.provider

import android.net.Uri
import com.blankj.utilcode.util.UriUtils
import java.io.File

/**
 * A content uri for a file of the app (the FileProvider of utilcode, "<package>.utilcode.fileprovider"),
 * which other apps and the translate screen can read.
 */
object FileUriHelper {
    fun getUri(file: File): Uri = UriUtils.file2Uri(file)
}
