/*
 * Waits 200 ms, then triggers a tap focus at the texture view's center, unless the activity is
 * already gone.
 */
package app.camera

import kotlinx.coroutines.delay

suspend fun focusResetCoroutine(controller: Camera2BaseActivity) {
    delay(200);
    if (controller.isActivityGone()) {
        return
    }

    controller.triggerTapFocus(
        controller.textureView.width / 2f,
        controller.textureView.height / 2f
    )
}
