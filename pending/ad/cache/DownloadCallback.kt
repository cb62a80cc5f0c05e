/*
 * Streams a response body into a DownloadTask's target file, starting at a byte offset and
 * buffering 8 KiB at a time. Both callbacks take source as a DownloadTask, send errors to
 * DownloadTask.reportFailure and end by passing task.record to AdCache2.release. In the response
 * path, all streams are closed in finally, even on early returns.
 */
package ad.cache

import camera.CamTransRefreshCoroutine
import com.bytedance.sdk.component.MY.IlO.EO
import com.bytedance.sdk.component.MY.IlO.MY_2
import com.bytedance.sdk.component.MY.IlO.bWL
import com.bytedance.sdk.component.MY.IlO.ea_2
import listener.DownloadListener
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile

/** Async download callback. Responsible for download progress and complete.*/
class DownloadCallback private constructor(
    val source: Any,
    var downloadBytes: Long
) : EO {

    /**
     * Starts writing at DEFAULT_DOWNLOAD_BYTES, which is 256 × 1024 = 262144 bytes into the file.
     */
    constructor(downloader: CamTransRefreshCoroutine) : this(downloader as Any, DEFAULT_DOWNLOAD_BYTES)

    constructor(source: DownloadTask, downloadBytes: Long) : this(source as Any, downloadBytes)

    override fun IlO(call: MY_2, e: IOException) {
        val task = source as DownloadTask
        DownloadTask.reportFailure(
            task,
            task.record,
            601,
            e.message
        )
        AdCache2.release(task.record)
    }

    override fun IlO(call: MY_2, response: bWL?) {
        val task = source as DownloadTask
        var position = downloadBytes
        var body: ea_2? = null
        var inputStream: InputStream? = null
        var raf: RandomAccessFile? = null

        var total = 0L
        var len = 0
        var read = 0
        val buf = ByteArray(BUFFER_SIZE)

        try {
            if (response == null) {
                DownloadTask.reportFailure(
                    task, task.record,
                    601, "Network link failed."
                )
                return
            }
            val success = response.tV()
            if (!success) {
                DownloadTask.reportFailure(
                    task,
                    task.record,
                    response.EO(),
                    response.Cc()
                )
                return
            }

            body = response.vCE()
            val downloadLength: Long
            if (success && body != null) {
                // Expected final file size: resuming at 262144 with a 100000-byte body gives
                // 362144, which the commit check compares to the file length.
                downloadLength = downloadBytes + body.IlO()
                inputStream = body.EO()
            } else {
                downloadLength = 0
            }
            if (inputStream == null) {
                DownloadTask.reportFailure(
                    task,
                    task.record,
                    response.EO(),
                    response.Cc()
                )
                return
            }

            raf = RandomAccessFile(task.targetFile, "rw")

            // Each read fills the buffer from offset len, so short reads add up until a full chunk
            // is ready, and a result of -1 ends the stream.
            while (inputStream.read(buf, len, BUFFER_SIZE - len)
                    .also { read = it } != BUFFER_NO_DATA
            ) {
                // Flagged task: notify the listeners and stop reading without finishing
                if (task.notifyListeners) {
                    val record = task.record
                    val code = response.EO()
                    // Listeners are called while holding a lock on the DownloadListener class. The
                    // return then skips the commit and notifyFinished, while finally still closes
                    // the streams and releases the record.
                    synchronized(DownloadListener::class.java) {
                        for (listener in task.listeners as ArrayList<DownloadListener?>) {
                            listener?.onStateCleared(record, code)
                        }
                    }
                    return
                }
                len += read
                total += read.toLong()
                // Write once the buffer is full or the whole body has been read
                if (total % BUFFER_SIZE != 0L && total != (downloadLength - downloadBytes)) {
                    continue
                }
                // Writes the buffer at the current offset. With downloadBytes 0 and a 20000-byte
                // body, writes happen at totals 8192, 16384 and 20000, at offsets 0, 8192 and
                // 16384, and the last write is 3616 bytes long.
                val pos = position.toInt()
                task.record.cl()
                runCatching {
                    raf.seek(pos.toLong())
                    runCatching { raf.write(buf, 0, len) }.getOrThrow()
                }.getOrThrow()
                position += len.toLong()
                len = 0
            }

            // The commit needs hp() to be true and the file size to equal downloadLength, but
            // finish is notified either way.
            if (task.record.hp() && downloadLength == task.targetFile.length()) {
                DownloadTask.commitTempFile(task)
            }

            task.notifyFinished(
                task.record,
                response.EO()
            )
        } catch (e: Throwable) {
            // Both files are deleted and any delete error is ignored. The response code is then
            // reported, or 601 when there is no response.
            runCatching {
                task.tempFile.delete()
                task.targetFile.delete()
            }
            DownloadTask.reportFailure(
                task,
                task.record,
                response?.EO() ?: 601,
                e.message
            )
        } finally {
            // Closes in the reverse order of opening, and the record calls and the release run on
            // every exit.
            DownloadTask.closeQuietly(task, raf)
            DownloadTask.closeQuietly(task, inputStream)
            DownloadTask.closeQuietly(task, body)
            DownloadTask.closeQuietly(task, response)
            task.record.zPa()
            task.record.vCE()
            AdCache2.release(task.record)
        }
    }

    companion object {
        private const val DEFAULT_DOWNLOAD_BYTES = 1024L * 256L
        private const val BUFFER_SIZE = 1024 * 8
        private const val BUFFER_NO_DATA = -1
    }
}
