/* Stand-in for Meta Audience Network: InterstitialAdListener (see FBStandIn). */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
