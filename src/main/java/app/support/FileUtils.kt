/*
 * Reads display name, size and MIME type for content and file URIs, caches the result per URI, and
 * uses that metadata to build view and share intents. Content URIs are read from the first row of
 * a ContentResolver query, while file URIs are described from the file itself or from an asset
 * stream. It also copies an input stream into a file.
 */
package app.support

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.webkit.MimeTypeMap
import com.blankj.utilcode.util.UriUtils
import com.easy.all.language.translate.ui.file.FileTransActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object FileUtils {

    /**
     * Keyed by URI for the life of the process; an empty map counts as a miss, so a lookup that
     * found nothing is repeated on the next call.
     */
    val metadataCache = HashMap<Uri, LinkedHashMap<String, String?>>()

    @SuppressLint("Recycle")
    fun queryFileInfo(context: Context, uri: Uri): LinkedHashMap<String, String?> {
        when (uri.scheme) {
            "content" -> {
                val info = metadataCache[uri] ?: LinkedHashMap()
                if (info.size == 0) {
                    val resolver = context.contentResolver
                    // Query errors are ignored; whatever was read so far stays in the map.
                    runCatching {
                        val cursor = resolver.query(uri, null, null, null, null)
                        cursor?.use {
                            if (it.moveToFirst()) {
                                for (i in 0 until it.columnCount) {
                                    val column = it.getColumnName(i)
                                    // Blob columns are stored as null rather than read as strings.
                                    if (it.getType(i) == Cursor.FIELD_TYPE_BLOB) {
                                        info[column] = null
                                    } else {
                                        info[column] = if (it.isNull(i)) null else it.getString(i)
                                    }
                                }
                            }
                        }
                    }
                    // When the provider gives no MIME type, it is guessed from the display name's
                    // extension, e.g. "notes.pdf" gives "pdf"; a name without a dot yields the
                    // whole name as the extension.
                    val mimeType = info["mime_type"]
                    if (mimeType.isNullOrEmpty()) {
                        val extension = info["_display_name"]?.substringAfterLast('.')
                        if (!extension.isNullOrEmpty()) {
                            info["mime_type"] = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                        }
                    }
                    metadataCache[uri] = info
                }
                return info
            }
            "file" -> {
                val info = metadataCache[uri] ?: LinkedHashMap()
                if (info.size == 0) {
                    val file = UriUtils.uri2File(uri)
                    val extension = file.extension
                    val link = uri.toString()
                    info["_display_name"] = file.name
                    info["mime_type"] = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                    // Asset URIs are sized from the opened asset stream's available() count, and
                    // the path after the prefix is the asset name.
                    if (link.startsWith("file://android_asset/")) {
                        val assetName = link.substringAfter("file://android_asset/", link)
                        context.assets.open(assetName).use { info["_size"] = it.available().toString() }
                    } else if (file.isFile) {
                        info["_size"] = file.length().toString()
                    }
                    metadataCache[uri] = info
                }
                return info
            }
            else -> return LinkedHashMap()
        }
    }

    /**
     * File URIs are replaced by the Uri from UriUtils.file2Uri before being handed to another app,
     * with read permission granted and FLAG_ACTIVITY_NEW_TASK set.
     */
    fun createViewIntent(context: FileTransActivity, uri: Uri): Intent {
        val mimeType = queryFileInfo(context, uri)["mime_type"]
        val targetUri: Uri = when (uri.scheme) {
            "file" -> UriUtils.file2Uri(UriUtils.uri2File(uri))
            else -> uri
        }
        return Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(targetUri, mimeType)
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
        }
    }

    /**
     * Builds an ACTION_SEND intent whose type comes from the cached metadata and whose stream
     * extra uses the same file-URI conversion as createViewIntent.
     */
    fun createShareIntent(context: Context, uri: Uri): Intent {
        val mimeType = queryFileInfo(context, uri)["mime_type"]
        val shareUri = if (uri.scheme == "file") UriUtils.file2Uri(UriUtils.uri2File(uri)) else uri
        return Intent(Intent.ACTION_SEND).apply {
            type = mimeType
            putExtra(Intent.EXTRA_STREAM, shareUri)
        }
    }

    /**
     * Replaces any existing file after creating parent directories, copying 4096-byte chunks until
     * read returns zero or less; the input stream is left open for the caller to close.
     */
    @Throws(IOException::class)
    fun copyStreamToFile(inputStream: InputStream, file: File) {
        file.parentFile?.mkdirs()
        if (file.exists()) {
            file.delete()
        }
        FileOutputStream(file).use {
            val buffer = ByteArray(4096)
            while (true) {
                val bytesRead = inputStream.read(buffer)
                if (bytesRead <= 0) {
                    break
                }
                it.write(buffer, 0, bytesRead)
            }
            it.flush()
        }
    }
}
