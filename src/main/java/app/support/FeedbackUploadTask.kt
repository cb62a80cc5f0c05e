/*
 * Sends user feedback, with optional file attachments, and reports the outcome through the onDone
 * handler, passing true only when the server accepts the final submission. With no URIs it submits
 * the feedback directly. Otherwise each attachment is copied into a cleared feedback folder, the
 * folder is zipped, and a key built from the zip's hash is used to get an upload token. The zip is
 * then uploaded to the token's URL, that URL is registered through saveFileList, and the feedback
 * is submitted with it. Only after that do the local folder and zip get deleted.
 */
package app.support

import android.net.Uri
import android.webkit.MimeTypeMap
import app.api.Api
import app.api.FeedbackRequest
import app.api.FileEntry
import app.api.FileListRequest
import app.api.UploadToken
import app.settings.FeedbackClickHandler
import app.util3.AppHelper
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ZipUtils
import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.math.BigInteger
import java.security.MessageDigest
import java.util.UUID
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import kotlinx.coroutines.CoroutineScope

/**
 * The function type lets an instance be handed to code expecting a suspend block that takes a
 * CoroutineScope; the scope itself is ignored.
 */
internal class FeedbackUploadTask(private val uris: List<Uri>, private val onDone: FeedbackClickHandler, private val folderName: String, private val fileBase: String) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    internal suspend fun run() {
        var uploadedUrl = ""
        // With no attachments nothing touches the disk, and the request carries an empty file
        // list.
        if (uris.isEmpty()) {
            try {
                val serverResp = Api.service().submitFeedback(FeedbackRequest(folderName, fileBase, emptyArray<String>()))
                onDone.invoke(serverResp.code == 0)
            } catch (e: Throwable) {
                e.printStackTrace()
                onDone.invoke(false)
            }
            return
        }
        // Clearing the folder first keeps files left by an earlier run out of this zip.
        FileUtils.delete(FileUtils.getFileByPath(FeedbackStore.folderPath))
        for ((i, uri) in uris.withIndex()) {
            val type = AppHelper.context().contentResolver.getType(uri)
            val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(type)
            // A URI whose MIME type is null or maps to no known extension is skipped and does not
            // count as a failure.
            if (ext != null) {
                // The index counts skipped URIs too, so the second URI, typed image/png, becomes
                // "1_feedback.png" even when the first was skipped.
                val dest = File(FeedbackStore.folderPath, i.toString() + "_feedback.$ext")
                var dPar = dest.parentFile
                if (dPar != null && !dPar.exists()) {
                    dPar = dest.parentFile
                    checkNotNull(dPar)
                    dPar.mkdirs()
                }
                val iStr = AppHelper.context().contentResolver.openInputStream(uri)
                val oStr = FileOutputStream(dest)
                // null when copying the attachment failed
                val copied: File? = try {
                    // If openInputStream returns null, no bytes are copied and the empty dest file
                    // still counts as copied.
                    iStr?.use { input -> oStr.use { output -> input.copyTo(output, 8192) } }
                    dest
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                } finally {
                    iStr?.close()
                    oStr.close()
                }
                if (copied == null) {
                    onDone.invoke(false)
                    return
                }
            }
        }
        val folderDir = FeedbackStore.folderPath
        val zipStrPath = FeedbackStore.zipName.value as String
        val toZipFile = FileUtils.getFileByPath(folderDir)
        val outputZipFile = FileUtils.getFileByPath(zipStrPath)
        var zipSuccess = false
        // A null file for either path counts as a zip failure.
        if (toZipFile == null || outputZipFile == null) {
            zipSuccess = false
        } else {
            zipSuccess = ZipUtils.zipFile(toZipFile, outputZipFile)
        }
        if (!zipSuccess) {
            onDone.invoke(false)
            return
        }
        val zipPathStr = FeedbackStore.zipName.value as String
        val zipFile = File(zipPathStr)
        val fileNameKey = zipFile.name
        val sb = StringBuilder()
        val fis = FileInputStream(zipFile)
        // The zip is read in 2048-byte chunks until read returns -1; the positive BigInteger
        // prints as 64 lowercase hex digits, keeping leading zeros. On an error the digest is
        // empty, and the run still continues.
        val digestedString = try {
            val md = MessageDigest.getInstance("SHA-256")
            val buffer = ByteArray(2048)
            while (true) {
                val bytesRead = fis.read(buffer, 0, 2048)
                if (bytesRead <= 0) break
                md.update(buffer, 0, bytesRead)
            }
            val digestBytes = md.digest()
            val bigIntVal = BigInteger(1, digestBytes)
            java.lang.String.format("%064x", *arrayOf(bigIntVal))
        } catch (e: Throwable) {
            e.printStackTrace()
            ""
        } finally {
            try {
                fis.close()
            } catch (ignored: Throwable) {
            }
        }
        // The key is the hex digest, then the zip's byte length, then a random UUID, so two runs
        // with identical zips still get different keys.
        val hashKey = sb.append(digestedString).append(zipFile.length()).append(UUID.randomUUID()).toString()
        try {
            val ts = Api.service().requestUploadToken(UploadToken(1, 8, hashKey, fileNameKey))
            if (ts.code != 0) {
                onDone.invoke(false)
                return
            }
            val tokenObj = ts.data
            if (tokenObj == null) {
                onDone.invoke(false)
                return
            }
            val allUrl = FeedbackStore.joinUrl(tokenObj.host, tokenObj.path)
            // A token with status 1 ends the run without uploading, and the feedback is reported
            // as not sent.
            if (tokenObj.status == 1) {
                onDone.invoke(false)
                return
            }
            var ex: Throwable? = null
            try {
                val authHeader = "Bearer " + tokenObj.token
                val reqBody = zipFile.asRequestBody("application/zip".toMediaType())
                // execute() blocks the calling coroutine's thread until the upload finishes.
                val uploadResp = Api.service().uploadFile(allUrl, authHeader, reqBody).execute()
                if (!uploadResp.isSuccessful) {
                    onDone.invoke(false)
                    return
                }
            } catch (t: Throwable) {
                ex = t
            }
            if (ex != null) {
                // An EOFException from the upload is treated as success; any other throwable ends
                // the run as failed.
                if (ex !is EOFException) {
                    onDone.invoke(false)
                    return
                }
            }
            uploadedUrl = allUrl
            try {
                val finalEntries = listOf(FileEntry(hashKey, allUrl))
                val uploadReq = FileListRequest(finalEntries)
                val postResp = Api.service().saveFileList(uploadReq)
                if (postResp.code != 0) {
                    onDone.invoke(false)
                    return
                }
                // uploadedUrl was just set to allUrl, so the list is null only if the joined URL
                // is empty.
                val fileUrls = if (uploadedUrl.isEmpty()) null else arrayOf(uploadedUrl)
                try {
                    val submitResp = Api.service().submitFeedback(FeedbackRequest(folderName, fileBase, fileUrls))
                    if (submitResp.code != 0) {
                        val debugString = submitResp.data.toString()
                        onDone.invoke(false)
                        return
                    }
                    // On any failure before this point, the copied files and the zip stay on disk.
                    FileUtils.delete(FileUtils.getFileByPath(FeedbackStore.folderPath))
                    FileUtils.delete(FileUtils.getFileByPath(FeedbackStore.zipName.value as String))
                    onDone.invoke(true)
                } catch (e: Throwable) {
                    onDone.invoke(false)
                }
            } catch (h: Throwable) {
                h.printStackTrace()
                onDone.invoke(false)
            }
        } catch (e: Throwable) {
            onDone.invoke(false)
            e.printStackTrace()
        }
    }
}
