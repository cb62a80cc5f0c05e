/*
 * A Glide bitmap transformation: it shrinks the picture by eight and scales the result up to the
 * requested size. Its fixed ID string feeds Glide's disk cache key and hash, and every instance
 * counts as equal, so Glide can reuse cached results across instances.
 */
package app.history

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * The soft backdrop behind a portrait news image: the picture shrunk to 1/8 and stretched back,
 * which blurs it.
 */
class TransformationHolder : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Each side is kept at least 1 pixel so small images still scale: a 5×20 bitmap becomes
        // 1×2.
        val small = Bitmap.createScaledBitmap(
            toTransform,
            (toTransform.width / 8).coerceAtLeast(1),
            (toTransform.height / 8).coerceAtLeast(1),
            true,
        )
        return Bitmap.createScaledBitmap(small, outWidth.coerceAtLeast(1), outHeight.coerceAtLeast(1), true)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(Charsets.UTF_8))
    }

    override fun equals(other: Any?): Boolean = other is TransformationHolder

    override fun hashCode(): Int = ID.hashCode()

    private companion object {
        const val ID = "app.history.TransformationHolder"
    }
}
