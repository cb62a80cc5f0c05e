package app.io

import android.net.Uri
import java.io.File

/**
 * The local file a file:// uri names (its path).
 */
object UriUtils {
    fun toFile(uri: Uri): File = File(uri.path ?: "")
}
