/* Stand-in for Meta Audience Network: NativeAdListener (see FBStandIn). */
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
