/*
 * Full-screen activity that shows a cached native ad for the placement named in the
 * INSERT_POSITION_ID extra, or closes at once. onCreate inflates the layout, checks three required
 * child views, wires the close button, and asks AdManager's native ad manager to show an ad. With
 * no ad it posts a Placement event and finishes; with an ad it launches InsertAdFinishCoroutine in
 * the lifecycle scope. The shared AdManager.insertShowing flag is true while the ad is up and is
 * cleared on close, onStop and the no-ad path.
 */
package com.easy.all.language.translate.ad

import androidx.viewbinding.ViewBindings
import app.coroutines.CoroutineLauncher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.ads.AdEventListener2
import app.ads.AdManager
import app.ads.InsertAdFinishCoroutine
import app.ads.InsertAdPlacementCoroutine
import app.ads2.CachedAdLoader
import app.ads2.StatusBarUtils
import app.analytics.Placement
import app.binding.SwitchRowBinding
import app.floating.LambdaDispatcher
import app.holder.ValueHolder
import app.support.KvStore
import app.util.AppUtils
import com.easy.all.language.translate.BaseApplication
import com.mitavio.sdk.api.nativead.AdIconView
import com.mitavio.sdk.api.nativead.MediaView
import app.ui.BaseActivity
import core.ErrorReporter
import app.view.ViewBinder
import app.ads2.AdFormat
import com.mitavio.sdk.api.nativead.NativeAdLayout

class InsertAdActivity : BaseActivity() {

    lateinit var binding: SwitchRowBinding

    /**
     * Handle returned by showNativeAd; null means no ad is on screen. onStop ends it through
     * onTimeout and drops it.
     */
    var adPresenter: CachedAdLoader? = null

    var adDisplayed = false

    /**
     * Placement id from the launching intent, empty when the extra is missing; passed both to
     * showNativeAd and to the Placement event.
     */
    var positionId = ""

    /** Other name of [positionId] (ValueHolder). */
    val adKey: String
        get() = positionId

    companion object {
        /**
         * When true at onCreate, the flag is consumed, insertShowing is cleared and the activity
         * finishes before inflating anything, so one request cancels exactly one launch.
         */
        @JvmField
        var closeRequested = false

        /**
         * onCreate resets this to false at every launch.
         */
        @JvmField
        var adVisible = false

        // Handles a tap on the close button.
        @JvmStatic
        fun onCloseClick(activity: InsertAdActivity, it: View) {
            AdManager.insertShowing = false
            CoroutineLauncher.launch(CoroutineLauncher.appScope(), null, null, { InsertAdPlacementCoroutine(activity).invokeSuspend() }, 3)
            activity.finish()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        val i: Int
        super.onCreate(savedInstanceState)
        val currentId = AdManager.openAdSceneId
        AdManager.insertShowing = true
        adVisible = false
        if (closeRequested) {
            closeRequested = false
            AdManager.insertShowing = false
            super.finish()
            return
        }
        // The masked uiMode picks the system-bar style: a masked value of 32 gives false, and any
        // other value, including 0, gives true for light bars.
        val uiMode = resources.configuration.uiMode and 48
        StatusBarUtils.setLightSystemBars(
            window, uiMode != 32
        )
        // Inflated without a parent; it is attached with setContentView only after all three
        // required views are found.
        val inflate: View = layoutInflater.inflate(2131558442, null as ViewGroup?, false)

        // Each required child is looked up in turn; the first missing one stores its id in i and
        // falls through to the exception at the end.
        val cancelLayout = ViewBindings.findChildViewById(inflate, 2131362630) as CardView?
        if (cancelLayout != null) {
            val containerLayout = ViewBindings.findChildViewById(inflate, 2131362750) as FrameLayout?
            if (containerLayout != null) {
                val closeButton = ViewBindings.findChildViewById(inflate, 2131362807) as AppCompatImageButton?
                if (closeButton != null) {
                    val rootView = inflate as ConstraintLayout
                    binding = SwitchRowBinding(rootView, containerLayout, closeButton, 0)
                    setContentView(rootView)
                    AdManager.insertShowing = true
                    // binding.secondView is the close button passed into SwitchRowBinding just
                    // above, so the cast holds.
                    ViewBinder.setOnClick(
                        LambdaDispatcher(this, 15),
                        binding.secondView as AppCompatImageButton
                    )
                    positionId = intent.getStringExtra("INSERT_POSITION_ID") ?: ""
                    // valueHolder is completed at once on every branch that shows no ad; when an
                    // ad is shown it is handed to AdEventListener2 instead.
                    val valueHolder = ValueHolder(this, 14)
                    // The checks run in order and the first failure decides: a stored USER_LEVEL
                    // above 0, the ad SDK not ready, AdManager refusing, or no loaded ad each give
                    // null. For example, USER_LEVEL 2 returns null without touching the native ad
                    // manager, while level 0 with SDK ready, ads allowed and no loaded ad starts a
                    // new native ad load and returns null.
                    adPresenter = try {
                        val initialized = KvStore.initialized
                        if (KvStore.getInt("USER_LEVEL", 0) > 0) {
                            valueHolder.onComplete()
                            null
                        } else if (!BaseApplication.adSdkReady) {
                            valueHolder.onComplete()
                            null
                        } else if (!AdManager.canShowAd()) {
                            valueHolder.onComplete()
                            null
                        } else if (AdManager.getNativeAdManager()
                                .loadedAd() != null
                        ) {
                            // The ad view's title, description, icon, call-to-action, media and
                            // flag views are registered on a NativeAdLayout, which goes to
                            // showNativeAd with the container and positionId.
                            val adView =
                                LayoutInflater.from(this).inflate(2131559087, null)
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
                            val presenter = AdManager.getNativeAdManager().showNativeAd(
                                this,
                                containerLayout,
                                adConfig,
                                positionId,
                                AdFormat.TYPE_INTER,
                                AdEventListener2(
                                    valueHolder,
                                    0
                                )
                            )
                            // insertShowing stays true only if showNativeAd returned a presenter;
                            // a null result also leads to the finish path below.
                            AdManager.insertShowing = presenter != null
                            presenter
                        } else {
                            valueHolder.onComplete()
                            AdManager.loadNativeAd()
                            null
                        }
                    } catch (t: Throwable) {
                        ErrorReporter.report(t)
                        AdManager.loadNativeAd()
                        null
                    }
                    // With no presenter, a Placement event carrying positionId is posted on the
                    // channel keyed by the Placement class name and the activity finishes;
                    // otherwise InsertAdFinishCoroutine runs in lifecycleScope and is cancelled if
                    // the activity is destroyed first.
                    if (adPresenter == null) {
                        AppUtils.internKey(
                            Placement::class.java.name
                        ).post(Placement(positionId))
                        super.finish()
                    } else {
                        CoroutineLauncher.launch(
                            lifecycleScope,
                            null,
                            null,
                            { InsertAdFinishCoroutine(this@InsertAdActivity).invokeSuspend() },
                            3
                        )
                    }
                    return
                }
                i = 2131362807
            } else {
                i = 2131362750
            }
        } else {
            i = 2131362630
        }
        // Reached only when a required view is missing; the message names the resource of the
        // first missing id.
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(
            i
        ))
    }

    /**
     * Every stop, including moving to the background, clears insertShowing and ends the ad through
     * onTimeout; dropping the presenter keeps a later onStop from ending it twice.
     */
    override fun onStop() {
        super.onStop()
        AdManager.insertShowing = false
        adPresenter?.onTimeout()
        adPresenter = null
    }
}
