/*
 * Handles the result screen's callbacks for one activity, with kind choosing the action. The
 * statistics path takes WordleData and fills the counters on the lifecycle scope. On a win it
 * shows success styling; on a loss it defers to updateViews. Either way, the guess bars are sized
 * on the next pre-draw pass. The other paths each log an analytics event before sharing, starting
 * a replay behind an interstitial ad, saving the revealed answer into stored progress, or going
 * back.
 */
package app.wordle

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.lifecycleScope
import app.ads.AdManager
import app.analytics.EventReporter
import app.dialogs.FragmentDialogs
import app.floating.DeferredAction
import app.helpers.Checks
import app.util3.AppHelper
import com.blankj.utilcode.util.ActivityUtils
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.wordle.WordleActivity
import com.easy.all.language.translate.ui.wordle.WordleData
import com.easy.all.language.translate.ui.wordle.WordleResultActivity
import kotlinx.coroutines.launch

// kind 0 shows the statistics, 1 shares the app, 2 plays again, 3 reveals the answer, any other goes back
class WordleResultClickHandler(val activity: WordleResultActivity, val kind: Int) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val it = arg as WordleData?
                if (it != null) {
                    // Launched on the lifecycle scope, so the view updates are dropped if the
                    // activity is destroyed before they run.
                    activity.lifecycleScope.launch {
                        with(activity.binding) {
                            tvPlayRounds.text = it.playRoundsTotal.toString()
                            tvStreak.text = it.winningStreak.toString()
                            tvMaxStreak.text = it.maxWinningStreak.toString()
                            tvWinRate.text = it.winRate.toString()
                            if (activity.isWin) {
                                // When the screen was opened from the report, the bottom actions
                                // stay hidden; from any other source they are shown.
                                bottomView.visibility = if (activity.sourceScreen == "Report") View.GONE else View.VISIBLE
                                btnShare.visibility = View.VISIBLE
                                // The celebration plays only when the screen was opened from the
                                // result flow, and its listener hides the view when the animation
                                // ends.
                                if (activity.sourceScreen == "Result") {
                                    lotCelebrate.apply {
                                        visibility = View.VISIBLE
                                        setAnimation(R.raw.lot_celebrate)
                                        addAnimatorListener(AnimatorCallbacks(0, this, this@with))
                                        playAnimation()
                                    }
                                }
                                ivResult.setImageResource(R.drawable.ic_correct)
                                val successText = activity.getString(R.string.txt_success)
                                tvTitle.apply {
                                    text = successText
                                    // The gradient spans exactly the measured text width, so the
                                    // two colours run from the first glyph to the last; CLAMP
                                    // holds the end colour beyond that.
                                    paint.shader = LinearGradient(
                                        0f, 0f, paint.measureText(text.toString()), 0f,
                                        intArrayOf(Color.parseColor("#FFAE63"), Color.parseColor("#E06811")),
                                        null, Shader.TileMode.CLAMP
                                    )
                                }
                            } else {
                                activity.updateViews()
                            }

                            val list = arrayListOf(it.total1, it.total2, it.total3, it.total4, it.total5, it.total6)
                            // The largest of the six totals scales every bar, so the most frequent
                            // guess count fills the full bar width. The list always has six
                            // entries, so max() has a value.
                            val countMax = list.max()

                            // Sizing waits for the pre-draw pass because GuessRowBinder needs the
                            // container's measured width; the listener removes itself after one
                            // call.
                            OneShotPreDrawListener.add(guess, GuessRowBinder(guess, this, list, countMax, activity))
                        }
                    }
                }
            }
            1 -> {
                EventReporter.logEvent2("ET_wordle_share", null)
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.easy.all.language.translate")
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                // first tracked activity that is still alive
                var topActivity: Activity? = null
                for (candidate in ActivityUtils.getActivityList()) {
                    if (ActivityUtils.isActivityAlive(candidate)) {
                        topActivity = candidate
                        break
                    }
                }
                // The chooser is started from the live activity found above, not from this
                // handler's activity.
                topActivity!!.startActivity(Intent.createChooser(intent, "share"))
                AppHelper.startDelayedJob(10000L)
            }
            2 -> {
                EventReporter.logEvent2("ET_wordle_again", null)
                // The interstitial request for the Wordle_insert placement, shown with loading, is
                // passed to runWithAd together with a DeferredAction bound to this activity.
                FragmentDialogs.runWithAd(
                    activity.supportFragmentManager,
                    activity.lifecycleScope,
                    AdManager.showInsertAd(activity, "Wordle_insert", showLoading = true),
                    DeferredAction(activity, 7)
                )
            }
            3 -> {
                EventReporter.logEvent2("ET_wordle_answer", null)
                // The reveal is recorded on the view model. Then, if saved progress exists, it is
                // marked to show the fail result with status 3 and written back, so the reveal
                // persists.
                activity.viewModel.answerShown = true
                val currentState = WordleState.getWordedProgress2()
                if (currentState != null) {
                    currentState.showFailResult = true
                    currentState.status = 3
                    currentState.toString()
                    WordleState.setWordedProgress(currentState)
                }
                // The views are refreshed before Checks is asked to finish WordleActivity.
                activity.updateViews()
                Checks.finishActivity(WordleActivity::class.java)
            }
            else -> {
                // Going back through the dispatcher lets any registered back callbacks run instead
                // of finishing the activity directly.
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
