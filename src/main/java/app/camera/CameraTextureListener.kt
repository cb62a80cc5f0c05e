/*
 * Passes the texture view's surface events to the activity: once a surface exists, its size is
 * recorded and camera opening starts, and size changes re-run the view transform.
 */
package app.camera

import android.graphics.SurfaceTexture

class CameraTextureListener(
    private val host: Camera2BaseActivity
) : android.view.TextureView.SurfaceTextureListener {

    override fun onSurfaceTextureAvailable(
        texture: SurfaceTexture,
        width: Int,
        height: Int
    ) {
        host.viewWidth = width
        host.viewHeight = height
        host.openCamera(width, height)
    }

    /**
     * Returning true lets the view release the texture itself.
     */
    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture) = true

    override fun onSurfaceTextureSizeChanged(
        texture: SurfaceTexture,
        width: Int,
        height: Int
    ) {
        host.configureTransform(width, height)
    }

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) = Unit
}
