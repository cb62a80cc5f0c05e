/*
 * Runs the Wordle screen's startup: it copies the okTips preference into the activity, lets the
 * view model initialize, and shows the tips sheet automatically while the help flag is still true.
 */
package app.wordle

import androidx.lifecycle.lifecycleScope
import app.analytics.EventReporter
import app.support.KvStore
import com.easy.all.language.translate.ui.wordle.WordleActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun wordleStartupCoroutine(activity: WordleActivity) {
    val isInitialized = WordleState.okTipsPref.getValue(WordleState.properties[1])
    activity.okTips = isInitialized
    activity.viewModel.initialized()
    if (WordleState.showHelpPref.getValue(WordleState.properties[0])) {
        // Show the tips only once
        KvStore.putValue(false, WordleState.showHelpPref.key)
        // Launched on Main in the activity's lifecycleScope, and only after the flag has been
        // cleared.
        activity.lifecycleScope.launch(
            Dispatchers.Main
        ) {
            EventReporter.logEventWithArg("ET_wordle_tips", "auto")
            val dialog = WordleTipsDialog()
            dialog.showSafely(activity.supportFragmentManager)
        }
    }
}
