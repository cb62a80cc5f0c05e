package app.camera

import android.media.ImageReader
import app.support.AppScope
import com.easy.all.language.translate.ui.screen.MediaProjectionService
import kotlinx.coroutines.launch

/**
 * Kind 0: the still-capture reader of Camera2BaseActivity; the JPEG is saved, rotated, cropped and
 * shown (saveImageCoroutine -> saveImage). Kind 1: MediaProjectionService's screen reader; a frame
 * is there, so the pending screenshot can be written.
 */
class ImageAvailableListener(private val owner: Any, private val kind: Int) : ImageReader.OnImageAvailableListener {
    override fun onImageAvailable(reader: ImageReader) {
        if (kind == 0) {
            val controller = owner as Camera2BaseActivity
            AppScope.launch { saveImageCoroutine(controller, reader) }
        } else {
            (owner as MediaProjectionService).onFrameAvailable()
        }
    }
}
