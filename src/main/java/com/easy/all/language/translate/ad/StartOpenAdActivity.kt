/*
 * Full-screen activity for the open-ad scene that shows a cached native ad in the open format for
 * AdManager.openAdSceneId, or finishes at once. onCreate sets BaseApplication.openAdShowing,
 * checks six required views and wires a click on the ad container. It then either shows the ad and
 * launches closeAdActivityJob in the lifecycle scope, or posts an OpenAdEvent and finishes. The
 * overridden finish clears openAdShowing and launches delayedPlacementShowJob, so every exit,
 * including the early ones in onCreate, schedules that job. onDestroy ends the presenter, while
 * onStop only clears the flag.
 */
package com.easy.all.language.translate.ad

import androidx.viewbinding.ViewBindings
import app.coroutines.CoroutineLauncher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.easy.all.language.translate.BaseApplication
import com.google.android.material.imageview.ShapeableImageView
import com.mitavio.sdk.api.nativead.AdIconView
import com.mitavio.sdk.api.nativead.MediaView
import app.ads.AdEventListener2
import app.ads.AdManager
import app.ads.closeAdActivityJob
import app.ads.delayedPlacementShowJob
import app.ads2.CachedAdLoader
import app.ads2.StatusBarUtils
import app.analytics.EventReporter
import app.analytics.OpenAdEvent
import app.binding.SwitchRowBinding
import app.floating.LambdaDispatcher
import app.holder2.MultiHolder
import app.support.KvStore
import app.util.AppUtils
import app.ui.BaseActivity
import core.ErrorReporter
import app.view.ViewBinder
import app.ads2.AdFormat
import com.mitavio.sdk.api.nativead.NativeAdLayout

class StartOpenAdActivity : BaseActivity() {

    lateinit var binding: SwitchRowBinding

    /**
     * Handle from showNativeAd, ended through onTimeout and cleared in onDestroy, so it lasts
     * through onStop.
     */
    var adPresenter: CachedAdLoader? = null
    var adShown = false

    /**
     * Overridden so that every close path (the early exit, the no-ad path and any outside caller)
     * clears openAdShowing and launches delayedPlacementShowJob in the app scope rather than
     * lifecycleScope, which the finish is about to end.
     */
    override fun finish() {
        BaseApplication.openAdShowing = false
        CoroutineLauncher.launch(CoroutineLauncher.appScope(), null, null, { delayedPlacementShowJob() }, 3)
        super.finish()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        val i: Int
        super.onCreate(savedInstanceState)
        // Set before the closeRequested check; the early path clears it again, and finish clears
        // it as well.
        BaseApplication.openAdShowing = true
        adVisible = false

        // A pending close request is consumed here; this calls the overridden finish, so
        // delayedPlacementShowJob is still launched even though no ad was tried.
        if (closeRequested) {
            closeRequested = false
            BaseApplication.openAdShowing = false
            finish()
            return
        }

        // A masked uiMode of 32 asks for dark system bars; any other value asks for light ones.
        val uiMode = resources.configuration.uiMode and 48
        StatusBarUtils.setLightSystemBars(
            window, uiMode != 32
        )
        val inflate: View =
            layoutInflater.inflate(2131558455, null as ViewGroup?, false)

        // The six required children are looked up in nesting order; the first missing one stores
        // its id in i and falls through to the exception at the end.
        val insertAdContainer = ViewBindings.findChildViewById(inflate, 2131362556) as ConstraintLayout?
        if (insertAdContainer != null) {
            val placementInsertad = ViewBindings.findChildViewById(inflate, 2131362750) as FrameLayout?
            if (placementInsertad != null) {
                val downButton = ViewBindings.findChildViewById(inflate, 2131363083) as AppCompatImageView?
                if (downButton != null) {
                    val descAd = ViewBindings.findChildViewById(inflate, 2131363113) as ShapeableImageView?
                    if (descAd != null) {
                        val txvCloseAd = ViewBindings.findChildViewById(inflate, 2131364001) as AppCompatTextView?
                        if (txvCloseAd != null) {
                            val txvSkipad = ViewBindings.findChildViewById(inflate, 2131364064) as AppCompatTextView?
                            if (txvSkipad != null) {
                                val constraintLayout = inflate as ConstraintLayout
                                // Only the root, the container and the placement frame go into the
                                // binding; the button, image and two text views are checked for
                                // presence but not kept.
                                binding = SwitchRowBinding(constraintLayout, insertAdContainer, placementInsertad)
                                setContentView(constraintLayout)
                                // binding.secondView is insertAdContainer here, so the click
                                // handler covers the whole container, not a single close button.
                                ViewBinder.setOnClick(
                                    LambdaDispatcher(this, 16),
                                    binding.secondView as ConstraintLayout
                                )
                                val currentId = AdManager.openAdSceneId
                                // multiHolder completes at once on each no-ad branch; when an ad
                                // is shown it goes to AdEventListener2 with 1, where
                                // InsertAdActivity passes 0.
                                val multiHolder = MultiHolder(this, 11)
                                // The checks run in order and the first failure wins: USER_LEVEL
                                // above 0, SDK not ready, AdManager refusing, or no loaded ad each
                                // give null. For example, with USER_LEVEL 0, the SDK ready, ads
                                // allowed and an ad loaded, showNativeAd runs with the open-ad
                                // scene id and TYPE_OPEN, and its result, possibly null, becomes
                                // adPresenter.
                                this.adPresenter = try {
                                    val initialized = KvStore.initialized
                                    if (KvStore.getInt("USER_LEVEL", 0) > 0) {
                                        multiHolder.onComplete()
                                        null
                                    } else if (!BaseApplication.adSdkReady) {
                                        multiHolder.onComplete()
                                        null
                                    } else if (!AdManager.canShowAd()) {
                                        multiHolder.onComplete()
                                        null
                                    } else if (AdManager.getNativeAdManager()
                                            .loadedAd() != null
                                    ) {
                                        // Uses its own ad layout but the same child ids as
                                        // InsertAdActivity; each child is registered on the
                                        // NativeAdLayout before showing.
                                        val adView =
                                            LayoutInflater.from(this).inflate(2131559088, null)
                                        val titleView = adView.findViewById<View>(2131361889)
                                        val descView = adView.findViewById<View>(2131361877)
                                        val ctaView = adView.findViewById<View>(2131361872)
                                        val mediaView = adView.findViewById<MediaView>(2131361885)
                                        val adConfig = NativeAdLayout(this)
                                        adConfig.addView(adView)
                                        adConfig.setTitleView(titleView)
                                        adConfig.setDescView(descView)
                                        adConfig.setAdIconView(adView.findViewById<AdIconView>(2131361882))
                                        adConfig.setCallToActionView(ctaView)
                                        adConfig.setMediaView(mediaView)
                                        adConfig.setAdFlagView(adView.findViewById<View>(2131361880))
                                        // The placement is read again from AdManager.openAdSceneId
                                        // at this point, and unlike InsertAdActivity no showing
                                        // flag is updated from the returned presenter.
                                        AdManager.getNativeAdManager()
                                            .showNativeAd(
                                                this,
                                                placementInsertad,
                                                adConfig,
                                                AdManager.openAdSceneId,
                                                AdFormat.TYPE_OPEN,
                                                AdEventListener2(
                                                    multiHolder,
                                                    1
                                                )
                                            )
                                    } else {
                                        multiHolder.onComplete()
                                        AdManager.loadNativeAd()
                                        null
                                    }
                                } catch (t: Throwable) {
                                    EventReporter.logEvent2("opennaer", null)
                                    ErrorReporter.report(t)
                                    AdManager.loadNativeAd()
                                    null
                                }
                                // With no presenter, an OpenAdEvent is posted on the channel keyed
                                // by its class name and finish runs its cleanup; otherwise
                                // closeAdActivityJob runs in lifecycleScope and is cancelled if
                                // the activity is destroyed first.
                                if (this.adPresenter == null) {
                                    AppUtils.internKey(
                                        OpenAdEvent::class.java.name
                                    ).post(OpenAdEvent())
                                    finish()
                                } else {
                                    CoroutineLauncher.launch(
                                        lifecycleScope,
                                        null,
                                        null,
                                        { closeAdActivityJob(this@StartOpenAdActivity) },
                                        3
                                    )
                                }
                                return
                            }
                            i = 2131364064
                        } else {
                            i = 2131364001
                        }
                    } else {
                        i = 2131363113
                    }
                } else {
                    i = 2131363083
                }
            } else {
                i = 2131362750
            }
        } else {
            i = 2131362556
        }
        // Reached only when a required view is missing; the message names the resource of the
        // first missing id.
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(
            i
        ))
    }

    /**
     * The presenter is ended only here, so the ad stays alive across onStop while the activity can
     * still come back.
     */
    override fun onDestroy() {
        super.onDestroy()
        adPresenter?.onTimeout()
        adPresenter = null
    }

    /**
     * openAdShowing is false whenever the activity is stopped, even though the presenter is kept
     * until onDestroy.
     */
    override fun onStop() {
        val baseApplication = BaseApplication.instance
        BaseApplication.openAdShowing = false
        super.onStop()
    }

    /**
     * closeRequested cancels one upcoming launch and is consumed by it; adVisible is reset to
     * false at every onCreate.
     */
    companion object {
        @JvmField
        var closeRequested = false

        @JvmField
        var adVisible = false
    }
}
