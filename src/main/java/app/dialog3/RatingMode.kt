package app.dialog3

import com.willy.ratingbar.ScaleRatingBar

/** RatingDialog2's two forms: five stars, or a good / not good choice. */
enum class RatingMode { RATING, CHOICE }

typealias RateDialogType = RatingMode

/** RatingDialog2's lazily built view groups, by kind (see LazyBindingFactory). */
typealias RatingViewInitializer = LazyBindingFactory

/** A star picked by the user stops the stars' demo animation, so the pick stays shown. */
class RatingStarListener(private val dialog: RatingDialog2) : ScaleRatingBar.OnRatingChangeListener {
    override fun onRatingChange(ratingBar: ScaleRatingBar, rating: Float, fromUser: Boolean) {
        if (fromUser) {
            dialog.timerJob?.cancel()
        }
    }
}
