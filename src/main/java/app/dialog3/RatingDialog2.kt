/*
 * Shows a rating bottom sheet whose content depends on mode. setupListeners marks the promo dialog
 * as showing, starts ReviewPollCoroutine, and then either wires the star bar, its confirm button
 * and RatingAnimationCoroutine, or wires the good and not-good buttons. The lazy bindings build
 * their views on first access through RatingViewInitializer, and onDismiss clears the showing flag
 * that setupListeners set. saveRatedState and onDetach store a flag, a counter and a timestamp in
 * KvStore.
 */
package app.dialog3

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.analytics.EventReporter
import app.binding.AdValueInfo
import app.binding.ButtonPairBinding as RatePopupBinding
import app.binding.RatingFragmentBinding
import app.dialog2.BindingBottomSheetFragment
import app.language.CallbackAdapter
import app.support.KvStore
import app.support.PromoController
import app.view.ViewBinder
import app.widget.SimpleTextWatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class RatingDialog2 : BindingBottomSheetFragment<RatingFragmentBinding>() {

    var ratingSent: Boolean = false
    val mode = RateDialogType.RATING
    var loadJob: Deferred<*>? = null
    var timerJob: Job? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return RatingFragmentBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
    }

    override fun setupListeners() {
        PromoController.dailyDialogShowing = true
        // Any exception thrown while starting the job is swallowed, so the rest of the setup still
        // runs.
        runCatching {
            loadJob = lifecycleScope.async { ReviewPollCoroutine(this@RatingDialog2).run() }
        }
        val binding = getBinding()
        var title = getString(
            2131952426,
            getString(2131953255)
        )
        binding.titleText.setText(title)
        // Each branch reads a different lazy binding, so only the sub-view that branch uses gets
        // created.
        when (mode.ordinal) {
            0 -> {
                // Stars dialog
                getRatingBinding().ratingBar.setOnRatingChangeListener(RatingStarListener(this))
                ViewBinder.bindClick(RatingClickHandler(this, 1), getRatingBinding().btnConfirm)
                // Log event
                EventReporter.logEvent2("DT_rate_popup1_show", null)

                timerJob = lifecycleScope.launch { RatingAnimationCoroutine(this@RatingDialog2).run() }
            }
            1 -> {
                // Good / not good dialog
                ViewBinder.bindClick(RatingClickHandler(this, 2), (popupBinding.value as RatePopupBinding).btnGood)
                ViewBinder.bindClick(RatingClickHandler(this, 3), (popupBinding.value as RatePopupBinding).btnNotGood)
                // Log event
                EventReporter.logEvent2("DT_rate_popup2_show", null)
            }
        }
        // The shared confirm button, the feedback text watcher and the hint are set up whichever
        // branch ran; the number passed to RatingClickHandler selects its action.
        ViewBinder.bindClick(RatingClickHandler(this, 4), binding.btnConfirm)

        val textWatcher = SimpleTextWatcher(RatingClickHandler(this, 5))
        binding.feedbackInput.addTextChangedListener(textWatcher)
        binding.feedbackInput.setHint(getString(2131952217))
    }

    /**
     * Each lazy passes an index to RatingViewInitializer, which decides the view to build; none is
     * built until its value is first read.
     */
    val popupBinding: Lazy<Any?> = lazy(RatingViewInitializer(this, 1))

    val thanksBinding: Lazy<Any?> = lazy(RatingViewInitializer(this, 2))

    @get:JvmName("ratingBindingLazy")
    val ratingBinding: Lazy<Any?> = lazy(RatingViewInitializer(this, 0))

    val stateBinding: Lazy<Any?> = lazy(RatingViewInitializer(this, 3))


    fun getRatingBinding(): AdValueInfo {
        return ratingBinding.value as AdValueInfo
    }

    /**
     * Stores a flag in KvStore, then hands isRated to RequestReviewCoroutine in the fragment's
     * lifecycle scope.
     */
    fun saveRatedState(isRated : Boolean){
        KvStore.putValue(true, "rthnazfasdfaagbguasdkhaaskrasfayhgki")
        lifecycleScope.launch {
            RequestReviewCoroutine(isRated, this@RatingDialog2).run()
        }
    }

    /**
     * Each detach raises a stored count by one and records the current time in milliseconds; e.g.
     * a stored count of 2 becomes 3.
     */
    override fun onDetach() {
        super.onDetach()
        KvStore.putValue(KvStore.getInt("rthnazfasdfagbguaassdkhkrasfayahgki", 0) + 1, "rthnazfasdfagbguaassdkhkrasfayahgki")
        KvStore.putValue(System.currentTimeMillis(), "rthnazfasdfasagbgukhkrdfgasfayaqwhgki")

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        PromoController.dailyDialogShowing = false
    }

}
