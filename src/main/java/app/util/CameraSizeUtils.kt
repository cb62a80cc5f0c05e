/*
 * Hands every argument, in the same order, to AppLauncherHelper.chooseOptimalSize and returns the
 * Size it picks.
 */
package app.util

import android.util.Size
import app.translate.util.AppLauncherHelper

object CameraSizeUtils {
    fun chooseOptimalSize(sizes: Array<Size>, width: Int, height: Int, maxWidth: Int, maxHeight: Int, aspectRatio: Size): Size =
        AppLauncherHelper.chooseOptimalSize(sizes, width, height, maxWidth, maxHeight, aspectRatio)
}
