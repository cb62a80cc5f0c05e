package app.camera

import android.view.View
import app.binding.ActivityCamTransBinding

/**
 * The button transResultDisplay presses when no result came back: the cancel button, whose action
 * (CamTransClickAction 1) resets zoom and torch and reopens the camera.
 */
val ActivityCamTransBinding.flashButton: View
    get() = ivCancel
