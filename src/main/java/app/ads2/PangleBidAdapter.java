/*
 * Bidding adapter for the PAG SDK. It reports init success at once when the SDK is already
 * initialized, and otherwise starts the init work in an IO coroutine. It supplies the SDK bidding
 * token only after init, and it fills auction macros in win and loss notice URLs.
 */
package app.ads2;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class PangleBidAdapter extends BidAdapterBase {

    public int retryCount;

    @Override
    public void ensureSdkThenBid(ResultCallback resultCallback) {
        if (PAGSdk.isInitSuccess()) {
            ((BidAdapterBase) resultCallback.adapter).onInitResult(true, "");
            return;
        }
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new AdCoroutine(resultCallback, this, null, 3));
    }

    @Override
    public String getBidToken() {
        // Returns null until the SDK reports init success.
        if (PAGSdk.isInitSuccess()) {
            return PAGSdk.getBiddingToken();
        }
        return null;
    }

    @Override
    public String replaceWinMacros(double winPrice, String nurl) {
        String price = String.valueOf(winPrice);
        String result = StringsKt.replace(nurl, "${AUCTION_PRICE}", price, false);
        result = StringsKt.replace(result, "${MIN_BID_TO_WIN}", price, false);
        result = StringsKt.replace(result, "${AUCTION_LOSS}", "0", false);
        result = StringsKt.replace(result, "${AUCTION_BID_TO_WIN}", price, false);
        return result;
    }

    @Override
    public String replaceLossMacros(String nurl, double lossPrice, AuctionLossReason reason) {
        if (nurl == null) {
            return "";
        }
        int lossCode;
        if (reason == AuctionLossReason.LOST_TO_HIGHER_BIDDER) {
            lossCode = 102;
        } else if (reason == AuctionLossReason.INTERNAL) {
            lossCode = 9;
        } else {
            lossCode = 2;
        }
        String price = String.valueOf(lossPrice);
        String result = StringsKt.replace(nurl, "${AUCTION_PRICE}", price, false);
        result = StringsKt.replace(result, "${MIN_BID_TO_WIN}", price, false);
        result = StringsKt.replace(result, "${AUCTION_LOSS}", String.valueOf(lossCode), false);
        result = StringsKt.replace(result, "${AUCTION_BID_TO_WIN}", price, false);
        return result;
    }

    @Override
    public String replaceMacrosWithPrice(double price, String nurl) {
        String str = String.valueOf(price);
        String result = StringsKt.replace(nurl, "${AUCTION_PRICE}", str, false);
        result = StringsKt.replace(result, "${MIN_BID_TO_WIN}", str, false);
        result = StringsKt.replace(result, "${AUCTION_LOSS}", "0", false);
        result = StringsKt.replace(result, "${AUCTION_BID_TO_WIN}", str, false);
        return result;
    }
}
