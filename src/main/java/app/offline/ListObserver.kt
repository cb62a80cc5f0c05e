package app.offline

import androidx.lifecycle.Observer
import com.easy.all.language.translate.ui.offline.OfflineSettingActivity

/**
 * An `Observer` that ignores the first emitted list and refreshes the activity's data on later changes.
 */
class ListObserver(val activity: OfflineSettingActivity) : Observer<List<*>> {

    var initialized = false

    override fun onChanged(value: List<*>) {
        // LiveData sends its current value to a new observer. Skipping that first call leaves only
        // later changes to trigger refresh through kind 3.
        if (!initialized) {
            initialized = true
        } else {
            activity.launchCallback(OfflineSettingCallback(activity, 3))
        }
    }
}
