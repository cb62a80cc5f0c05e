/*
 * Glide bitmap listener for a row's main image. When the result still belongs to urlHolder's owner
 * string, it sets the bitmap and picks a scale type from the bitmap's shape. Portrait bitmaps use
 * FIT_CENTER and start a second Glide load of the article's original image path, transformed and
 * routed through BitmapRequestListener into thumbImage. Other bitmaps are center-cropped, and
 * failures clear mainImage under the same ownership check.
 */
package app.history

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import app.api.NewsArticle
import app.binding.NewsItemBinding
import app.floating.ItemHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

internal class ScaledImageRequestListener(
    private val urlHolder: ItemHolder,
    private val binding: NewsItemBinding,
    private val context: Context,
    private val adSource: NewsArticle
) : RequestListener<Bitmap> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        if (urlHolder.owner as String == model) {
            // clear
            binding.mainImage.setImageBitmap(null)
        }
        return true
    }

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        val width = resource.width
        val height = resource.height
        if (urlHolder.owner as String == model) {
            // For example, a 600×900 bitmap takes the FIT_CENTER branch, while 900×600 or a square
            // 600×600 is center-cropped.
            if (width < height) {
                binding.mainImage.scaleType = ImageView.ScaleType.FIT_CENTER
                // Exceptions raised while starting the second load are ignored, so the main bitmap
                // is still set below.
                try {
                    Glide.with(context)
                        .asBitmap()
                        .load(adSource.getOrgImgPath())
                        .apply(RequestOptions().transform(TransformationHolder()))
                        .listener(BitmapRequestListener(urlHolder, binding))
                        .into(binding.thumbImage)
                } catch (ignored: Exception) {
                }
            } else {
                binding.mainImage.scaleType = ImageView.ScaleType.CENTER_CROP
            }
            binding.mainImage.setImageBitmap(resource)
        }
        return true
    }
}
