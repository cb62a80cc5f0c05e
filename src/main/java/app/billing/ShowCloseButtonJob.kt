package app.billing

import android.view.View
import com.easy.all.language.translate.ui.vip.DiscountActivity
import kotlinx.coroutines.delay

/** After 1000ms, show the close button. */
suspend fun showCloseButtonAfterDelay(activity: DiscountActivity) {
    // Keeps the close button hidden for the first second on the page.
    delay(1000)
    activity.binding.ivClose.visibility = View.VISIBLE
}
