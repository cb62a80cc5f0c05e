package vision.core

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/** Writes bitmaps to files (the daily quote card shared as an image). */
object BitmapSaver {
    /**
     * Compresses [bitmap] into [file] (created with its folders, replaced when it exists) at full
     * quality; true when it was written.
     */
    fun saveBitmap(bitmap: Bitmap, file: File, format: Bitmap.CompressFormat): Boolean {
        file.parentFile?.mkdirs()
        return FileOutputStream(file).use { bitmap.compress(format, 100, it) }
    }
}
