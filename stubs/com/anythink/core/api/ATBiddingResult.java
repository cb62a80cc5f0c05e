/* Stand-in for the TopOn / AnyThink SDK: ATBiddingResult (see ATStandIn). */
package com.anythink.core.api;

public class ATBiddingResult {
    public final boolean isSuccess;
    public final double price;
    public final String token;
    public final String errorMsg;

    private ATBiddingResult(boolean isSuccess, double price, String token, String errorMsg) {
        this.isSuccess = isSuccess;
        this.price = price;
        this.token = token;
        this.errorMsg = errorMsg;
    }

    /**
     * Both overloads drop the notice and the currency, which the SDK keeps so it can send win and
     * loss notices.
     */
    public static ATBiddingResult success(double price, String token, ATBiddingNotice notice) {
        return new ATBiddingResult(true, price, token, null);
    }

    public static ATBiddingResult success(double price, String token, ATBiddingNotice notice, ATAdConst.CURRENCY currency) {
        return new ATBiddingResult(true, price, token, null);
    }

    public static ATBiddingResult fail(String errorMsg) {
        return new ATBiddingResult(false, 0, null, errorMsg);
    }
}
