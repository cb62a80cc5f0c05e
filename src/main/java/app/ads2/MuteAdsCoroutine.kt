package app.ads2

import com.google.android.gms.ads.MobileAds
import kotlinx.coroutines.delay

/** Runs [MuteAdsCoroutine.mute] as a launched block (the form the SDK inits start it in). */
class MuteAdsBlock(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = MuteAdsCoroutine.mute()
}

object MuteAdsCoroutine {
    suspend fun mute() {
        // The flag is read after the 4 s wait, so a change made during the delay still applies.
        delay(4000L)

        if (AdConfigStore.debugEnabled) {
            MobileAds.setAppMuted(true)
            MobileAds.setAppVolume(0.0f)
        }
    }
}
