/* Stand-in for Google Mobile Ads: AdMobAdapter, used only as the key of network extras (see StandInAds). */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
