/*
 * Handles taps on the quote dialog according to an action code. Code 0 closes the dialog. Code 1
 * runs the dialog's confirm callback and then closes it. Any other code draws the dialog's content
 * view into a JPEG in the external cache, starts a share intent for that file, and then closes the
 * dialog.
 */
package app.home.handlers

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import app.support.FileUtils
import app.support.ToastUtils
import com.easy.all.language.translate.R
import java.io.File
import vision.core.BitmapSaver

/**
 * Implements the function type (View) -> Unit, so an instance can be passed straight in as a click
 * callback; action picks the branch in invoke.
 */
class ActionClickListener(
    private val dialog: QuoteDialogFragment,
    private val action: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (action) {
            0 -> dialog.dismiss()
            1 -> {
                // Runs before dismiss because the fragment's onDismiss sets onConfirm to null.
                dialog.onConfirm?.invoke()
                dialog.dismiss()
            }

            else -> {
                // When the fragment is detached, context is null and the method returns without
                // sharing or dismissing.
                val context = dialog.context ?: return
                val binding = dialog.binding
                val contentView = binding.clContent
                // The file name is fixed, so each share overwrites the previous image.
                val file = File(context.externalCacheDir, "quote.jpg")
                // Any exception becomes null and counts as not saved; for example, createBitmap
                // throws when the view has zero width or height. Only a true result from
                // saveBitmap lets sharing go ahead.
                val saved = runCatching {
                    val bitmap = Bitmap.createBitmap(
                        contentView.width, contentView.height, Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(bitmap)
                    // JPEG keeps no alpha channel, so the dialog's background color is painted
                    // under the view first.
                    canvas.drawColor(dialog.backgroundColor)
                    contentView.draw(canvas)
                    BitmapSaver.saveBitmap(bitmap, file, Bitmap.CompressFormat.JPEG)
                }.getOrNull() == true
                if (saved) {
                    try {
                        dialog.startActivity(
                            FileUtils.createShareIntent(
                                context, Uri.fromFile(file)
                            )
                        )
                    } catch (e: Exception) {
                        // If the share activity can't be started, a toast is shown, and dismissal
                        // below still happens.
                        ToastUtils.showToast(R.string.metadata_error)
                        e.printStackTrace()
                    }
                }
                // Runs whether saving and sharing succeeded or not.
                dialog.dismiss()
            }
        }
    }
}
