package app.ads2;

import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * Base of the per-network platforms (AdPlatformRegistry holds one per network id): initialises the network's
 * SDK once and lets tasks wait for it (attach), gives the network's bid token and fills its win/loss URL
 * macros. The subclasses were written with several names for each of these; every name hands over to the
 * next until one is overridden.
 */
public abstract class BidAdapterBase {
    private static final int IDLE = 0;
    private static final int RUNNING = 1;
    private static final int READY = 2;
    private static final int FAILED = 3;

    private final ArrayList<InitCallback> waiting = new ArrayList<>();
    private volatile int state = IDLE;

    public BidAdapterBase() {
    }

    /** Sends one of the ad layer's event reports to the app's reporter, when one is set. */
    public static void report(JsonObject json) {
        AdEventSink reporter = AdConfigStore.reporter;
        if (reporter != null && json != null) {
            reporter.report(json);
        }
    }

    // SDK initialisation

    /** Calls back once the SDK is initialised, starting the initialisation when needed. */
    public final void attach(InitCallback callback) {
        boolean start = false;
        synchronized (this) {
            if (state == READY) {
                start = false;
            } else {
                waiting.add(callback);
                if (state != RUNNING) {
                    state = RUNNING;
                    start = true;
                }
                callback = null;
            }
        }
        if (callback != null) {
            callback.onInitSuccess();
        }
        if (start) {
            try {
                init(new ResultCallback(this, 0));
            } catch (Throwable th) {
                onInitResult(false, th.getMessage());
            }
        }
    }

    /** Runs the action once the SDK initialisation ended (a failed SDK lets the load fail on its own). */
    public final void run(Runnable action) {
        attach(new InitCallback() {
            @Override
            public void onInitFailed(String str) {
                action.run();
            }

            @Override
            public void onInitSuccess() {
                action.run();
            }
        });
    }

    public final void onInitResult(boolean success, String message) {
        ArrayList<InitCallback> callbacks;
        synchronized (this) {
            state = success ? READY : FAILED;
            callbacks = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (InitCallback callback : callbacks) {
            if (success) {
                callback.onInitSuccess();
            } else {
                callback.onInitFailed(message == null ? "" : message);
            }
        }
    }

    /** Other name of onInitResult. */
    public final void notifyResult(boolean success, String message) {
        onInitResult(success, message);
    }

    public boolean isReady() {
        return state == READY;
    }

    /** Initialises the SDK and reports through callback (its target is this platform). */
    public void init(ResultCallback callback) {
        ensureSdkThenBid(callback);
    }

    public void ensureSdkThenBid(ResultCallback callback) {
        initialize(callback);
    }

    public void initialize(ResultCallback callback) {
        callback.onInitSuccess();
    }

    // Bid token and SDK version

    public String getBidToken() {
        return getBidderToken();
    }

    public String getBidderToken() {
        return null;
    }

    public String getSdkVersion() {
        return fmUnitId();
    }

    public String fmUnitId() {
        return null;
    }

    // Win and loss notice URLs: the network's macros filled in

    public String replaceWinMacros(double price, String url) {
        return formatWinPrice(price, url);
    }

    public String formatWinPrice(double price, String url) {
        return getBidToken(price, url);
    }

    public String getBidToken(double price, String url) {
        return "";
    }

    public String replaceLossMacros(String url, double price, AuctionLossReason reason) {
        return buildBidRequest(url, price, reason);
    }

    public String buildBidRequest(String url, double price, AuctionLossReason reason) {
        return getBidResponse(url, price, reason);
    }

    public String getBidResponse(String url, double price, AuctionLossReason reason) {
        return "";
    }

    public String replaceMacrosWithPrice(double price, String url) {
        return replacePriceMacros(price, url);
    }

    public String replacePriceMacros(double price, String url) {
        return getAuctionToken(price, url);
    }

    public String getAuctionToken(double price, String url) {
        return formatLossPrice(price, url);
    }

    public String formatLossPrice(double price, String url) {
        return "";
    }
}
