/*
 * ValueHolder routes ad and billing callbacks to whatever object is stored in target, choosing the
 * branch by kind. For ad events, kind 4 shows, hides or reloads the weather screen's ad container,
 * and any other kind flags the interstitial activity as shown, broadcasts a close event and
 * finishes it. For billing results, kind 2 walks every observer registered in the
 * SubscriptionManager, and each observer picks DiscountActivity or VipActivity by its own kind.
 * Any other kind closes the remove-ads dialog. Each call casts target again, so target must
 * already hold the type its kind expects when a callback arrives.
 */
package app.holder

import app.ads.AdOwner
import android.view.View
import app.billing.ActivityAction as PurchaseObserver
import app.billing.RemoveAdsDialogFragment
import app.billing.ResultCallback
import app.billing.SubscriptionManager
import app.billing.VipSubscriptionTracker
import com.jeremyliao.liveeventbus.LiveEventBus
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ad.InsertAdActivity
import com.easy.all.language.translate.ui.vip.DiscountActivity
import com.easy.all.language.translate.ui.vip.VipActivity
import com.easy.all.language.translate.ui.weather.WeatherActivity
import app.coroutines.CoroutineLauncher
import databinding.ActivityWeatherBinding
import app.dialog2.LoadingDialog
import app.support.ToastUtils
import app.analytics.InsertAdClosedEvent as AdClosedEvent
import app.analytics.EventReporter as Analytics
import app.support.DisplayUtils
import app.support.KvStore

/**
 * Behaviour is chosen by kind, and each method casts target to the type that kind stores. Calling
 * a method meant for another kind fails with ClassCastException.
 * The app's kinds: 4 (WeatherActivity's native ad) and 14 (InsertAdActivity) hear the ad, 2
 * (SubscriptionManager) and 0 (RemoveAdsDialogFragment) hear the purchase check. The library kinds
 * are parked in ValueHolderMerged.kt (pending/).
 */
open class ValueHolder(@JvmField var target: Any?, @JvmField val kind: Int) :
    ResultCallback,
    AdOwner
{

    override fun onAdDismissed() {
        when (kind) {
            4 -> {
                val weather = target as WeatherActivity
                // A dismissal that arrives after the weather screen has started closing changes no
                // views.
                if (!weather.isDestroyed && !weather.isFinishing) {
                    val adContainer = (weather.requireBinding() as ActivityWeatherBinding).adContainer
                    // The container is visible only while an ad is still loaded. If loadedAd is
                    // null at dismissal, it becomes GONE and gives up its space.
                    adContainer.visibility = if (weather.loadedAd != null) View.VISIBLE else View.GONE
                }
            }

            else -> {
                val activity = target as InsertAdActivity
                // Subscribers listening on this class-name key learn that the interstitial closed
                // before the activity finishes.
                LiveEventBus.get<Any?>(AdClosedEvent::class.java.name).post(AdClosedEvent())
                // The flag is true after dismissal whether or not onAdShow ran first.
                activity.adDisplayed = true
                activity.finish()
            }
        }
    }

    override fun onAdFailed() {
        when (kind) {
            4 -> {
                val weather = target as WeatherActivity
                if (!weather.isDestroyed && !weather.isFinishing) {
                    // A failed ad reloads through refreshAd(true), but only while the screen is
                    // still alive. Other kinds ignore failures.
                    weather.refreshAd(true)
                }
            }

            else -> {
            }
        }
    }

    override fun onAdShow() {
        when (kind) {
            4 -> {
            }

            else -> {
                (target as InsertAdActivity).adDisplayed = true
            }
        }
    }

    override fun onCode(responseCode: Int?) {
        // responseCode is never read, so every code takes the same path for a given kind.
        when (kind) {
            2 -> {
                // Each entry is a Pair whose second element is the observer. The first element is
                // ignored, and null observers are skipped.
                for (pair in (target as SubscriptionManager).callbacks) {
                    val observer = (pair as Pair<*, *>).second as PurchaseObserver?
                    if (observer != null) {
                        // Observer kind 0 is the discount screen. Every other kind is treated as
                        // VipActivity.
                        when (observer.kind) {
                            0 -> {
                                val activity = observer.owner as DiscountActivity
                                if (!activity.isDestroyed && !activity.isFinishing) {
                                    activity.loadingDialog.dismiss()
                                    // The discount screen shows the same raw resource id here as
                                    // on success, then closes.
                                    ToastUtils.showTip(2131952007)
                                    activity.finish()
                                }
                            }

                            else -> {
                                val activity = observer.owner as VipActivity
                                if (!activity.isDestroyed && !activity.isFinishing) {
                                    activity.progressDialog().dismiss()
                                    activity.refreshVipState()
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                // If no loading dialog was created, the safe call skips the dismiss and only the
                // toast shows.
                val dialog: LoadingDialog? = (target as RemoveAdsDialogFragment).loadingDialog
                dialog?.dismiss()
                ToastUtils.showToast(R.string.payment_cancelled)
            }
        }
    }

    override fun onSuccess(result: String) {
        when (kind) {
            2 -> {
                for (pair in (target as SubscriptionManager).callbacks) {
                    val observer = (pair as Pair<*, *>).second as PurchaseObserver?
                    if (observer != null) {
                        when (observer.kind) {
                            0 -> {
                                // The event is logged before the lifecycle check, so it is
                                // recorded even when the discount screen is already gone.
                                Analytics.log("Limit_buy_sus", "poopup")
                                val activity = observer.owner as DiscountActivity
                                if (!activity.isDestroyed && !activity.isFinishing) {
                                    activity.loadingDialog.dismiss()
                                    ToastUtils.showTip(2131952007)
                                    activity.finish()
                                }
                            }

                            else -> {
                                val activity = observer.owner as VipActivity
                                // Tracking is launched on DisplayUtils.scope before the lifecycle
                                // check, so it starts even if the VIP screen is finishing.
                                CoroutineLauncher.launch(DisplayUtils.scope, null, null, { VipSubscriptionTracker(activity, result).track() }, 3)
                                if (!activity.isDestroyed && !activity.isFinishing) {
                                    activity.progressDialog().dismiss()
                                    activity.refreshVipState()
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                (target as RemoveAdsDialogFragment).run {
                    // A detached fragment returns here, skipping the dialog dismiss, the stored
                    // value, the toast and its own dismissal.
                    if (isDetached) return@run
                    loadingDialog?.dismiss()
                    val initialized = KvStore.initialized
                    // Writes 2 under "USER_LEVEL" before the toast and the dismissal.
                    KvStore.putInt(2, "USER_LEVEL")
                    ToastUtils.showToast(R.string.n_congratulation_upgraded)
                    dismiss()
                }
            }
        }
    }
}
