package settings

import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultCallback
import com.blankj.utilcode.util.KeyboardUtils
import com.easy.all.language.translate.ui.setting.FeedbackActivity

/**
 * The feedback screen's image picker result and keyboard listener. A picked image fills the slot
 * the picker was opened for (activity.count); the next slot is then shown for another pick.
 */
class FeedbackCallback(private val activity: FeedbackActivity) :
    ActivityResultCallback<Uri?>, KeyboardUtils.OnSoftInputChangedListener {

    override fun onActivityResult(result: Uri?) {
        val uri = result ?: return
        val slot = activity.count
        if (slot !in 0 until 3) return
        activity.selectedImageUris[slot] = uri
        activity.imageContainers[slot].setImageURI(uri)
        activity.removeButtons[slot].visibility = View.VISIBLE
        if (slot + 1 < 3) {
            activity.imageViews[slot + 1].visibility = View.VISIBLE
        }
        activity.updateImageCount()
    }

    /** The screen registers for keyboard changes but has nothing that follows them. */
    override fun onSoftInputChanged(height: Int) {
    }
}
