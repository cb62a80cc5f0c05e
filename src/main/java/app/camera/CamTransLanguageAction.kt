/*
 * Language-picker callback that ignores both chosen languages and, for any caseIndex, calls
 * refreshResult on the activity.
 */
package app.camera

import com.easy.all.language.translate.ui.camera.CamTransActivity

class CamTransLanguageAction(
    private val activity: CamTransActivity,
    private val caseIndex: Int,
) : (Any, Any) -> Unit {

    override fun invoke(fromL: Any, toL: Any) {
        when (caseIndex) {
            0 -> {
                activity.refreshResult()
            }
            else -> {
                activity.refreshResult()
            }
        }
    }

}
