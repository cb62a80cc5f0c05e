/*
 * Loads a picked image into the camera-translate screen. The content at uri is copied to a
 * timestamped file under LanguageSettings.cachePath, decoded, and turned upright using its EXIF
 * orientation. The result is then handed to the activity after switching to Dispatchers.Main. The
 * copy and decode run on whatever dispatcher the coroutine was launched with, and any failure
 * other than cancellation ends in a toast and ClickListenerFactory case 2.
 */
package app.camera

import android.view.View
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import app.binding.ActivityCamTransBinding as CameraScreenBinding
import com.easy.all.language.translate.ui.camera.CamTransActivity
import app.support.ToastUtils
import app.util.AppUtils
import com.easy.all.language.translate.R
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.language.LanguageSettings

class LoadImageCoroutine(
    private val extension: String?,
    private val uri: Uri,
    private val activity: CamTransActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The name is the current millis plus the extension; a null extension is written as
            // the text "null".
            val cacheFile = File(
                LanguageSettings.cachePath,
                "${System.currentTimeMillis()}.${extension}",
            )
            val copiedFile = AppUtils.copyUriToFile(uri, cacheFile)
            // If the copy returns null, the coroutine ends without showing anything and without a
            // toast.
            if (copiedFile != null) {
                val bitmap = BitmapFactory.decodeFile(cacheFile.absolutePath)
                val orientation = ExifInterface(cacheFile).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                // Map the EXIF orientation code to a clockwise rotation.
                val rotateAngle = when (orientation) {
                    // For example, EXIF code 6 gives a 90 degree rotation. Codes not listed here,
                    // mirrored ones included, are left unrotated.
                    3 -> 180
                    6 -> 90
                    8 -> 270
                    else -> 0
                }
                var finalBitmap = bitmap
                if (rotateAngle > 0) {
                    val matrix = Matrix()
                    matrix.postRotate(rotateAngle.toFloat())
                    // The matrix rotates the whole bitmap with filtering; a 4000x3000 image
                    // rotated 90 degrees becomes 3000x4000.
                    finalBitmap = Bitmap.createBitmap(
                        bitmap,
                        0,
                        0,
                        bitmap.width,
                        bitmap.height,
                        matrix,
                        true,
                    )
                    // The source is recycled only when a rotated copy exists; without rotation,
                    // finalBitmap is the same object and must stay usable.
                    bitmap.recycle()
                }
                withContext(Dispatchers.Main) {
                    // The views are touched only while the activity is alive; showResult runs
                    // regardless, on the main thread.
                    if (!activity.isDestroyed && !activity.isFinishing) {
                        (activity.binding as CameraScreenBinding).overlayView.setVisibility(View.GONE)
                        (activity.binding as CameraScreenBinding).gridView.setVisibility(View.GONE)
                        (activity.binding as CameraScreenBinding).focusView.setVisibility(View.GONE)
                        (activity.binding as CameraScreenBinding).shutterView.setVisibility(View.GONE)
                        (activity.binding as CameraScreenBinding).noteImage.setVisibility(View.VISIBLE)
                        (activity.binding as CameraScreenBinding).noteImage.showBitmap(
                            finalBitmap,
                            arrayListOf<Any>(),
                        )
                        (activity.binding as CameraScreenBinding).noteImage.setEnabled(false)
                    }
                    activity.showResult(finalBitmap)
                }
            }
        } catch (cancellation: CancellationException) {
            // Cancellation is rethrown so that it ends the coroutine instead of being reported as
            // a failed load.
            throw cancellation
        } catch (throwable: Throwable) {
            // Failures while loading the image are reported to the user, and the screen goes back
            // to the live preview.
            withContext(Dispatchers.Main) {
                if (!activity.isDestroyed && !activity.isFinishing) {
                    ToastUtils.show(activity, R.string.toast_failed)
                    ClickListenerFactory(activity, 2).invoke()
                }
            }
        }
    }

}
