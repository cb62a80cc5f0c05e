package app.ads2

import com.google.android.gms.ads.MobileAds
import kotlinx.coroutines.delay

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
