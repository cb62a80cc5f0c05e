package app.ads2;

/**
 * Show events of one ad task for the display layer (BaseAdTask.adInfo): set by whoever shows the ad,
 * called on the main thread with the task's OM info.
 */
public interface AdShowListener {
    default void onAdShowed(OmAdInfo info) {
    }

    default void onAdClicked(OmAdInfo info) {
    }

    default void onAdClosed(OmAdInfo info) {
    }

    default void onAdShowFailed(OmAdInfo info, int code, String message) {
    }

    /** The task's info changed (price or serving network). */
    default void onAdInfo(OmAdInfo info) {
    }
}
