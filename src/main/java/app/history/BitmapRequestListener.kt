/*
 * Glide bitmap listener that puts a loaded image into the row's thumbImage, or clears it on
 * failure. It acts only when the request's model equals urlHolder's current owner string, so a
 * result for a model the holder no longer carries is dropped.
 */
package app.history

import android.graphics.Bitmap
import app.binding.NewsItemBinding
import app.floating.ItemHolder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal class BitmapRequestListener(
    private val urlHolder: ItemHolder,
    private val binding: NewsItemBinding
) : RequestListener<Bitmap> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        // owner must be a non-null String here, or the cast throws inside Glide's callback.
        if (model == urlHolder.owner as String) {
            // clear
            binding.thumbImage.setImageBitmap(null)
        }
        // Returning true tells Glide the event is handled, so Glide does not set an error drawable
        // or the bitmap on the target itself.
        return true
    }

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        if (model == urlHolder.owner as String) {
            binding.thumbImage.setImageBitmap(resource)
        }
        return true
    }
}
