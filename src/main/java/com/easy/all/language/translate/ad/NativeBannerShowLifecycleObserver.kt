/*
 * Drives a native banner from its host's lifecycle through the shared BannerState. Resume
 * refreshes it when hideOnPause is set, and pause cancels any load in flight. Destroy detaches
 * refreshTask from whichever owner holds it, stops loading, times out the ad handle and nulls the
 * references so the banner holds nothing after destroy.
 */
package com.easy.all.language.translate.ad

import app.ads.AdDisplayController as BannerState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class NativeBannerShowLifecycleObserver(val bannerState: BannerState, val hideOnPause: Boolean) :
    LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // Passes false to refresh; without hideOnPause, resume leaves the banner alone.
                if(hideOnPause) bannerState.refresh(false)
            }

            Lifecycle.Event.ON_PAUSE -> {
                bannerState.loadJob?.cancel()
            }

            Lifecycle.Event.ON_DESTROY -> {
                // host takes priority; lifecycleHost is used only when host is null.
                val owner: LifecycleOwner? = bannerState.host ?: bannerState.lifecycleHost
                if (bannerState.refreshTask != null && owner != null) {
                    owner.lifecycle?.removeObserver(bannerState.refreshTask!!)
                }
                bannerState.loadJob?.cancel()
                bannerState.adHandle?.onTimeout()
                // Clearing the references last lets the removal above still find its owner.
                bannerState.host = null
                bannerState.lifecycleHost = null
                bannerState.refreshTask = null
            }

            else -> return
        }
    }
}
