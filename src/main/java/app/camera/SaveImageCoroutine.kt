/*
 * Writes the reader's next image into the controller's photo file. It does nothing when no file is
 * set or no image is available, and any exception is swallowed. `use` closes the image after
 * saving.
 */
package app.camera

import android.media.ImageReader

suspend fun saveImageCoroutine(
    controller: Camera2BaseActivity,
    imageReader: ImageReader
) {
    controller.photoFile?.let { photoFile ->
        try {
            imageReader.acquireNextImage()?.use { image ->
                try {
                    // Saves the image
                    controller.saveImage(image, photoFile)
                } catch (throwable: Throwable) {
                }
            }
        } catch (throwable2: Throwable) {
        }
    }
}
