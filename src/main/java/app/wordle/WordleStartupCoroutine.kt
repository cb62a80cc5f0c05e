package app.wordle

import androidx.lifecycle.lifecycleScope
import app.analytics.EventReporter
import app.support.MmkvHelper
import com.easy.all.language.translate.ui.wordle.WordleActivity

/**
 * Copies the saved tip flag into the activity and initializes the view model before any tips
 * dialog is scheduled.
 */
suspend fun wordleStartupCoroutine(activity: WordleActivity) {
    val isInitialized = WordleState.okTipsPref.getValue(WordleState.properties[1])
    activity.okTips = isInitialized
    activity.viewModel.initialized()
    if (WordleState.showHelpPref.getValue(WordleState.properties[0])) {
        // Show the tips only once
        MmkvHelper.putValue(false, WordleState.showHelpPref.key)
        // The flag is cleared before the dialog is scheduled, so it stays off even if the dialog
        // never appears. The "auto" event is logged just before showing.
        Lb.H_2.w(
            activity.lifecycleScope,
            Qb.n_2.a
        ) {
            EventReporter.logEventWithArg("ET_wordle_tips", "auto")
            val dialog = WordleTipsDialog()
            dialog.showSafely(activity.supportFragmentManager)
        }
    }
}
