/*
 * Runs a one-second countdown whose target type is chosen by kind, casting on every callback, so
 * kind and target must match or a ClassCastException is thrown. Each tick stores the remaining
 * millis on the target and renders minutes and seconds. On finish the discount page shows zeros,
 * the home label is zeroed and hidden, and the VIP page hides its limit banner and reloads
 * products. As with any CountDownTimer, nothing happens until start() is called.
 */
package app.billing

import android.os.CountDownTimer
import android.view.View
import com.easy.all.language.translate.ui.vip.DiscountActivity
import com.easy.all.language.translate.ui.vip.VipActivity
import app.home.handlers.HomeFragment
import java.text.NumberFormat
import java.util.Locale

/** Ticks once per second for the discount page (kind 0), the VIP page (kind 1) or the home page (other kinds). */
class CountdownTimer(
    val target: Any,
    millis: Long,
    val kind: Int,
) : CountDownTimer(millis, 1000) {
    override fun onFinish() {
        when (kind) {
            0 -> (target as DiscountActivity).let {
                it.binding.tvHourTens.text = "0"
                it.binding.tvHourOnes.text = "0"
                it.binding.tvMinuteTens.text = "0"
                it.binding.tvMinuteOnes.text = "0"
            }
            // Only the VIP branch is guarded: the UI work is skipped when isActivityGone reports
            // true.
            1 -> (target as VipActivity).let { if (!it.isActivityGone()) {
                it.limitBanner?.visibility = View.GONE
                it.refreshProducts()
            } }
            else -> (target as HomeFragment).let {
                it.binding.tvDiscount.text = "00:00"
                it.binding.tvDiscount.visibility = View.GONE
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        when (kind) {
            0 -> (target as DiscountActivity).let {
                it.remainingMillis = millisUntilFinished
                it.updateCountdown()
            }
            1 -> (target as VipActivity).let {
                it.remainingMillis = millisUntilFinished
                // Example: 125000 ms gives 125 s, so minutes 2 and seconds 5, shown as "02:05".
                // Minutes are not capped at 59, so 3900000 ms shows "65:00".
                val minutes = millisUntilFinished / 1000 / 60
                val seconds = millisUntilFinished / 1000 % 60
                // Digits follow the default locale's number formatting, but padStart always pads
                // with the character '0'.
                val nf = NumberFormat.getInstance(Locale.getDefault())
                it.limitTimerText?.text = java.lang.String.format(
                    "%s:%s",
                    nf.format(minutes).padStart(2, '0'),
                    nf.format(seconds).padStart(2, '0'),
                )
            }
            else -> (target as HomeFragment).let {
                it.discountMillis = millisUntilFinished
                val minutes = millisUntilFinished / 1000 / 60
                val seconds = millisUntilFinished / 1000 % 60
                val locale = Locale.getDefault()
                val nf = NumberFormat.getInstance(locale)
                it.binding.tvDiscount.text = java.lang.String.format(
                    "%s:%s",
                    nf.format(minutes).padStart(2, '0'),
                    nf.format(seconds).padStart(2, '0'),
                )
                // Arabic locales force right-to-left text direction on the label; every other
                // locale sets left-to-right.
                if (locale.language == "ar")
                    it.binding.tvDiscount.textDirection = View.TEXT_DIRECTION_RTL
                else
                    it.binding.tvDiscount.textDirection = View.TEXT_DIRECTION_LTR
            }
        }
    }
}
