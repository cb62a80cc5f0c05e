package exif

import android.media.ExifInterface
import java.io.File

/** Reads a photo file's EXIF orientation (ExifInterface.ORIENTATION_*; 1 normal when absent or unreadable). */
class ExifReader(private val file: File) {
    fun orientation(): Int = runCatching {
        ExifInterface(file.absolutePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
    }.getOrDefault(ExifInterface.ORIENTATION_NORMAL)
}
