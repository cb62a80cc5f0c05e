/*
 * Shows the end-of-round screen for the word game. open() writes the win flag, the row, the source
 * screen and the main-tab flag as intent extras, and onInit reads them back, starts a load on the
 * view model, and sets up the flash image and the banner. On a win, the flash image plays a
 * looping entrance animation; otherwise the image's height is reduced. onReady then observes the
 * view model's live data and wires the buttons to numbered click handlers, while updateViews and
 * showResultText rebuild the texts from the view model's target word and fail flag.
 */
package com.easy.all.language.translate.ui.wordle

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.util.TypedValue
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import app.wordle.WordleSpans
import app.ads.AdDisplayController
import app.billing.BackPressHandler
import app.binding.ActivityWordleResultBinding
import app.dialog2.BindingActivity
import app.floating.DelegatingObserver
import app.support.AppScope as AppCoroutineScope
import app.support.PromoController
import app.ui.popup.BadgeSpan
import app.view.ViewBinder
import app.wordle.WordleLoadCoroutine
import app.wordle.WordleResultClickHandler
import app.wordle.WordleResultCoroutine
import app.wordle.WordleViewModel
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

class WordleResultActivity : BindingActivity<ActivityWordleResultBinding>() {

    /**
     * viewModels() scopes the model to this activity, so the load coroutine, the observer and the
     * click handlers all share the same instance.
     */
    val viewModel: WordleViewModel by viewModels()

    var isWin = false
    var currentRow = 0
    @JvmField
    var openedFromMainTab = false
    var sourceScreen = "Home"
    var answer = ""
    private var flashAnimator: AnimatorSet? = null

    override fun createBinding(): ActivityWordleResultBinding {
        return ActivityWordleResultBinding.inflate(layoutInflater)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // The intent is checked for null before it is read, and the counter in PromoController is
        // bumped only when this flag is true.
        openedFromMainTab =
            intent != null && intent.getBooleanExtra("KEY_MAIN_TAB", false)
        if (openedFromMainTab) {
            PromoController.onOpenFromMainTabSucceeded++
        }

        // Registering with this activity as lifecycle owner removes the callback when the activity
        // is destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 2))

        // Each extra falls back to a default: a missing KEY_FROM gives "Home", and a missing
        // IS_WIN or CURRENT_ROW gives a losing round on row 0.
        sourceScreen = intent.getStringExtra("KEY_FROM") ?: "Home"
        isWin = intent.getBooleanExtra("IS_WIN", false)
        currentRow = intent.getIntExtra("CURRENT_ROW", 0)

        AppCoroutineScope.launch(block = WordleLoadCoroutine(viewModel, isWin))

        // updateViews later sets this again, showing it unless the source is "Report".
        binding.tvResultTip.visibility = if (isWin) View.GONE else View.VISIBLE

        if (isWin) {
            binding.ivFlash.visibility = View.VISIBLE
            // The view starts at zero scale and alpha, matching the animator's first values, so it
            // does not show at full size before the first frame.
            binding.ivFlash.scaleX = 0f
            binding.ivFlash.scaleY = 0f
            binding.ivFlash.alpha = 0f

            val animatorSet = AnimatorSet()
            val scaleAndAlpha = ObjectAnimator.ofPropertyValuesHolder(
                binding.ivFlash,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)
            ).apply {
                duration = 800L
                interpolator = DecelerateInterpolator()
            }

            // With an infinite repeat count the set never ends by itself, which is why it is kept
            // in flashAnimator and cancelled in onDestroy.
            val rotationAnim = ObjectAnimator.ofFloat(binding.ivFlash, View.ROTATION, 0f, 360f).apply {
                duration = 3230L
                interpolator = LinearInterpolator()
                repeatCount = ValueAnimator.INFINITE
            }

            // The image scales and fades in over 800 ms while it turns once every 3230 ms, without
            // end.
            animatorSet.playTogether(scaleAndAlpha, rotationAnim)
            animatorSet.start()
            flashAnimator = animatorSet
        } else {
            // The cast is nullable, so if no layout params are set the height is left as it is. At
            // a system density of 2.0, 90 dp becomes 180 px.
            val params = binding.ivFlash.layoutParams as ConstraintLayout.LayoutParams?
            if (params != null) {
                params.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 90f, Resources.getSystem().displayMetrics
                ).roundToInt()
                binding.ivFlash.layoutParams = params
            }
        }

        val adDisplayController = AdDisplayController()
        adDisplayController.attach(
            activity = this,
            isLoading = false,
            key = "Wordle_result_banner",
            banner = binding.bannerLayout,
            shimmer = binding.bannerSkeleton
        )
    }

    override fun onReady() {
        // The number passed to each WordleResultClickHandler selects its action, so the same class
        // serves both the observer and every button.
        viewModel.wordleLiveData.observe(this, DelegatingObserver(WordleResultClickHandler(this, 0)))
        ViewBinder.onSingleClick(WordleResultClickHandler(this, 1), binding.btnShare)
        ViewBinder.onSingleClick(WordleResultClickHandler(this, 3), binding.btnResult)
        ViewBinder.onSingleClick(WordleResultClickHandler(this, 2), binding.btnConfirm)
        ViewBinder.onSingleClick(WordleResultClickHandler(this, 4), binding.ivBack)
    }

    fun fetchResultData() {
        // lifecycleScope cancels this launch when the activity is destroyed.
        lifecycleScope.launch(block = WordleActivity.coroutineBlock(WordleResultCoroutine(this, null)))
    }

    fun updateViews() {
        // `or` evaluates both sides. The bottom view is hidden when the fail result is shown or
        // when the screen came from "Report".
        binding.bottomView.visibility = if (viewModel.showFailResult or (sourceScreen == "Report")) View.GONE else View.VISIBLE
        binding.tvResultTip.visibility = if (sourceScreen == "Report") View.GONE else View.VISIBLE
        binding.btnShare.visibility = View.GONE
        binding.btnConfirm.visibility = View.VISIBLE
        binding.btnResult.visibility = View.VISIBLE

        answer = viewModel.targetWord
        binding.ivBgResult.setImageResource(2131231934)
        binding.tvResultContent.text = getString(2131952149)

        // If the fail result is not shown, five bullets take the place of the word in the tip.
        if (viewModel.showFailResult) {
            showResultText(answer)
        } else {
            showResultText("• • • • •")
        }
    }

    fun showResultText(resultText: String) {
        val spannable = SpannableStringBuilder()
        // The formatted text is followed by one space and then by a second string, which is
        // appended with no separator.
        spannable.append(getString(2131952148, resultText) + " ")

        // Position of the placeholder in the raw format string, where the span starts
        val start = getString(2131952148).indexOf("%s").takeIf { it != -1 } ?: 0

        spannable.append(getString(2131952147))

        // The badge padding is 5 dp across and 3 dp down. At density 3.0 that is 15 px and 9 px.
        val pl = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics).roundToInt()
        val pv = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, Resources.getSystem().displayMetrics).roundToInt()

        // The offset comes from the unformatted string. It matches resultText's place in the
        // formatted text only while the text before the placeholder is unchanged by formatting. If
        // no placeholder is found, the span starts at 0.
        WordleSpans.setSpanAt(
            spannable,
            BadgeSpan(
                this,
                paddingPx = Rect(pl, pv, pl, pv),
                textSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP, 16f, Resources.getSystem().displayMetrics
                )
            ),
            resultText,
            start,
            false,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // SpannedString freezes a copy, so later changes to the builder do not reach the view.
        binding.tvResultTip.text = SpannedString(spannable)
    }

    override fun onDestroy() {
        // The listeners and the endless flash rotation are stopped before super.onDestroy tears
        // down the views.
        binding.lottieView.removeAllAnimatorListeners()
        flashAnimator?.cancel()
        super.onDestroy()
    }

    /** Play again is left alone while the screen is going away. */
    fun shouldSkipAds(): Boolean = isActivityGone()

    /** Play again: the round is reset and the game reopens (see [fetchResultData]). */
    fun handleLoad() = fetchResultData()

    fun isBackBlocked(): Boolean = false

    companion object {
        const val DEFAULT_VALUE = 0

        /** Opens the result of the round: won or not, the row it ended on, and the screen it came from. */
        @JvmStatic
        fun open(context: Context, isWin: Boolean, currentRow: Int, from: String, fromMainTab: Boolean = false) {
            val intent = Intent(context, WordleResultActivity::class.java)
            // Starting an activity from a context that is not an activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("IS_WIN", isWin)
            intent.putExtra("CURRENT_ROW", currentRow)
            intent.putExtra("KEY_FROM", from)
            intent.putExtra("KEY_MAIN_TAB", fromMainTab)
            context.startActivity(intent)
        }

        /** The round finished today, reopened from the main screen. */
        @JvmStatic
        fun startResult(context: Context, isWin: Boolean, currentRow: Int, isBackHome: Boolean) =
            open(context, isWin, currentRow, "Home", isBackHome)
    }
}
