package app.ext

import android.app.Activity
import app.camera.FromTypeEnum
import com.easy.all.language.translate.ui.camera.CamTransActivity

/** Opens the camera translation; the screen asks for the camera permission itself. */
fun openCamera(activity: Activity, from: FromTypeEnum?, mainTab: Boolean) =
    CamTransActivity.start(activity, from, mainTab)
