/* Stand-in for Google Mobile Ads: MobileAds (see StandInAds). */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static boolean initialized;
    private static boolean muted;
    private static float volume = 1f;

    /**
     * Only sets a flag, whereas Google Mobile Ads starts the SDK here.
     */
    public static void initialize(Context context) {
        initialized = true;
    }

    public static void setAppMuted(boolean appMuted) {
        muted = appMuted;
    }

    public static void setAppVolume(float appVolume) {
        volume = appVolume;
    }
}
