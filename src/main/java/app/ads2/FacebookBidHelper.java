/*
 * Facebook Audience Network side of the bidding adapter, switched by tag. Tag 0 returns empty
 * strings and a null token and initializes through a background coroutine. Any other tag fills the
 * auction macros in notice URLs, fetches a bidder token for the current activity and initializes
 * the Audience Network SDK.
 */
package app.ads2;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.BidderTokenProvider;

import app.ads2.ActivityHolder;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class FacebookBidHelper extends BidAdapterBase {
    public final int tag;

    public FacebookBidHelper(int i) {
        super();
        this.tag = i;
    }

    @Override
    public final String replacePriceMacros(double d, String str) {
        switch (this.tag) {
            case 0:
                return "";
            default:
                // Example: price 1.5 turns "p=${AUCTION_PRICE}&l=${AUCTION_LOSS}" into
                // "p=1.5&l=0". Matching is case-sensitive, and the price is written in Java's
                // double format, so 2 becomes 2.0.
                String valueOf = String.valueOf(d);
                return StringsKt.replace(StringsKt.replace(StringsKt.replace(str, "${AUCTION_PRICE}", valueOf, false), "${MIN_BID_TO_WIN}", valueOf, false), "${AUCTION_LOSS}", "0", false);
        }
    }

    @Override
    public final String replaceLossMacros(String str, double d, AuctionLossReason auctionLossReason) {
        switch (this.tag) {
            case 0:
                return "";
            default:
                if (str == null) {
                    return "";
                }
                // Loss code: 102 when lost to a higher bidder, 9 for an internal reason, and 2 for
                // every other reason, null included.
                String str2 = "2";
                if (auctionLossReason == AuctionLossReason.LOST_TO_HIGHER_BIDDER) {
                    str2 = "102";
                } else if (auctionLossReason == AuctionLossReason.INTERNAL) {
                    str2 = "9";
                }
                String valueOf = String.valueOf(d);
                return StringsKt.replace(StringsKt.replace(StringsKt.replace(str, "${AUCTION_PRICE}", valueOf, false), "${MIN_BID_TO_WIN}", valueOf, false), "${AUCTION_LOSS}", str2, false);
        }
    }

    @Override
    public final String replaceWinMacros(double d, String str) {
        switch (this.tag) {
            case 0:
                return "";
            default:
                String valueOf = String.valueOf(d);
                // Same substitution as replacePriceMacros, with AUCTION_LOSS set to 0.
                return StringsKt.replace(StringsKt.replace(StringsKt.replace(str, "${AUCTION_PRICE}", valueOf, false), "${MIN_BID_TO_WIN}", valueOf, false), "${AUCTION_LOSS}", "0", false);
        }
    }

    @Override
    public final String getBidderToken() {
        switch (this.tag) {
            case 0:
                return null;
            default:
                return BidderTokenProvider.getBidderToken(ActivityHolder.getActivity());
        }
    }

    @Override
    public final void initialize(ResultCallback resultCallback) {
        switch (this.tag) {
            case 0:
                // Tag 0 returns at once; resultCallback is handed to the AdTaskLambda running on
                // the IO dispatcher.
                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new AdTaskLambda(resultCallback, null, 10));
                return;
            default:
                Context context = ActivityHolder.getActivity();
                // Without a current activity the SDK is not initialized and resultCallback is
                // never called.
                if (context != null) {
                    AudienceNetworkAds.buildInitSettings(context).withInitListener(new AudienceInitListener(resultCallback)).initialize();
                }
                return;
        }
    }
}
