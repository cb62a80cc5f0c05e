package app.util3

// Parked in pending/, out of the build: the pieces R8 merged into AppHelper's companion that nothing
// in the app reaches: ML Kit language-id's best-language pick (zbaaw), CameraX's degrees-to-rotation
// check, Facebook CrashShield's root-view lookup, an ad-placement unit-id switch (db.*AdPlacement)
// and two @Volatile listener slots.

import android.app.Activity
import android.view.View
import app.callback.ItemClickListener
import app.callback.PermissionRequestCallback
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbaaw
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import db.AdPlacement
import db.AppOpenAdPlacement
import db.BannerAdPlacement
import db.InterstitialAdPlacement
import db.NativeAdPlacement
import db.NativeBannerAdPlacement
import db.RewardedAdPlacement
import db.RewardedInterstitialAdPlacement
import db.SplashAdPlacement
import app.format.NumberFormatter

abstract class AppHelperMerged {

    companion object {
        /**
         * Picks the language with the highest probability from a list of language identification results.
         *
         * @param languages A list of [zbaaw] objects.
         * @return The language code with the highest probability, or "und"
         * if the list is empty.
         */
        fun pickLanguage(languages: List<zbaaw>): String {
            // Only a strictly higher probability replaces the current pick, so ties keep the
            // earlier entry. Example: en 0.5 and fr 0.5 give en. An empty list, or one with no
            // probability above 0, gives "und".
            var maxProb = 0F
            var bestLang = "und"
            for (lang in languages) {
                if (!(maxProb >= lang.zbc())) {
                    maxProb = lang.zbc()
                    bestLang = lang.zbf()
                }
            }
            return bestLang
        }

        /**
         * Maps a rotation in degrees to its rotation index (0 to 3).
         *
         * @param degrees One of 0, 90, 180 or 270.
         * @return The matching rotation index.
         */
        fun degreesToSurfaceRotation(degrees: Int): Int {
            // Only exact multiples of 90 in 0..270 are accepted. For example 90 gives 1, while -90
            // or 360 throws.
            return when (degrees) {
                0 -> 0
                90 -> 1
                180 -> 2
                270 -> 3
                else -> throw IllegalArgumentException(NumberFormatter.concat(degrees, "Invalid rotation: "))
            }
        }

        fun getRootView2(activity: Activity?): View? {
            if (CrashShieldHandler.isObjectCrashing(AppHelper::class.java)) return null
            if (activity == null) return null
            // An Exception only gives null. Other Throwables are passed to m4.a_2.a before null is
            // returned.
            return try {
                activity.window?.decorView?.rootView
            } catch (e: Exception) {
                null
            } catch (t: Throwable) {
                CrashShieldHandler.handleThrowable(
                    t,
                    AppHelper::class.java
                )
                null
            }
        }
        fun getSourceAdId(networkType: AdPlacement): String = when (networkType) {
            is NativeAdPlacement -> networkType.config.unitId
            is BannerAdPlacement -> networkType.config.unitId
            is InterstitialAdPlacement -> networkType.config.unitId
            is RewardedAdPlacement -> networkType.config.unitId
            is SplashAdPlacement -> networkType.config.unitId
            is AppOpenAdPlacement -> networkType.config.unitId
            is RewardedInterstitialAdPlacement -> networkType.config.unitId
            is NativeBannerAdPlacement -> networkType.config.unitId
            else -> throw NoWhenBranchMatchedException()
        }

        // @Volatile makes a write visible to other threads, but a read followed by a write is not
        // atomic.
        @Volatile
        var listener: PermissionRequestCallback? = null

        @Volatile
        var dataCache: ItemClickListener? = null
    }
}
