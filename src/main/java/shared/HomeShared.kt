package shared

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.floating.UsageTracker
import app.home.handlers.HomeFragment
import app.translate.util.AppLauncherHelper
import app.ui.popup2.TranslationMode

object AppState {
    /** Whether the floating translation is switched on. */
    val stateLiveData: LiveData<Boolean> get() = UsageTracker.enabledFlag
}

/** Hands each value to [block]. */
class ObserverAdapter(private val block: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) = block(value)
}

/** Kind 21: a suggestion chip of the Home tab opens text translation with its [text], translated at once. */
class SuggestionClickAction(
    private val kind: Int,
    private val fragment: HomeFragment,
    private val text: String,
) : (View) -> Unit {
    override fun invoke(view: View) {
        AppLauncherHelper.startTextTranslation(
            fragment.requireActivity(), null, null, TranslationMode.HOME, text, text.isNotEmpty(), false, true, 70
        )
    }
}
