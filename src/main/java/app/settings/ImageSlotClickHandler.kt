package app.settings

import android.view.View
import com.easy.all.language.translate.ui.setting.FeedbackActivity

/**
 * Which constructor is used decides the mode. (position, activity) removes the image in that slot;
 * (activity, position) opens the picker for it. Slot arrays are indexed 0 to 2 and need at least
 * three entries.
 */
class ImageSlotClickHandler : (View) -> Unit {
    private val kind: Int
    private val position: Int
    private val activity: FeedbackActivity

    constructor(position: Int, activity: FeedbackActivity) {
        kind = 1
        this.position = position
        this.activity = activity
    }

    constructor(activity: FeedbackActivity, position: Int) {
        kind = 0
        this.activity = activity
        this.position = position
    }

    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                // If the image slot is empty, open the image picker for it
                if (activity.removeButtons[position].visibility == View.GONE) {
                    activity.count = position
                    activity.pickImageLauncher.launch("image/*")  // Launch image picker with MIME type "image/*"
                }
            }

            else -> {
                // Example with images in slots 0, 1 and 2, removing slot 0: slot 1 moves to 0,
                // slot 2 moves to 1, and lastIndex becomes 2, so only slot 2 is cleared. With an
                // image only in slot 0, lastIndex stays 0: slot 0 is cleared and the image views
                // of slots 1 and 2 are hidden.
                var lastIndex = position
                // Move every following image one slot forward
                for (imgIndex in position + 1 until 3) {
                    // If the current image slot is not empty
                    if (activity.selectedImageUris[imgIndex] != null) {
                        // Show this image in the previous slot
                        activity.imageContainers[imgIndex - 1].setImageDrawable(
                            activity.imageContainers[imgIndex].getDrawable()
                        )
                        // Move the URI to the previous slot
                        activity.selectedImageUris[imgIndex - 1] = activity.selectedImageUris[imgIndex]
                        // Remember the last slot whose image was moved
                        lastIndex = imgIndex
                    }
                }

                // Clear the freed slot and the ones after it
                for (i in lastIndex until 3) {
                    // Slots after the freed one are hidden
                    if (i != lastIndex) {
                        activity.imageViews[i].setVisibility(View.INVISIBLE)
                    }

                    // Clear the URI and hide the remove button
                    activity.selectedImageUris[i] = null
                    activity.removeButtons[i].setVisibility(View.GONE)
                    activity.imageContainers[i].setImageDrawable(null)  // Remove the image from the container
                }

                // Update the image count
                activity.updateImageCount()
            }
        }
    }


}
