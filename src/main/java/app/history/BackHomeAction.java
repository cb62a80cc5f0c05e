/*
 * Handles back navigation for the news detail screen as a Kotlin Function0. When invoked, it asks
 * AdManager to show the "Back_Home_insert" ad, turns off the back callback it holds, and then
 * re-issues the back press on the activity. The type, activity and callback are fixed at
 * construction.
 */
package app.history;

import app.ads.AdManager;
import app.wordle.ActivityBackCallback;
import com.easy.all.language.translate.ui.news.NewsDetailActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BackHomeAction implements Function0 {

    public final int type;

    public final NewsDetailActivity activity;

    public final ActivityBackCallback backCallback;

    public BackHomeAction(NewsDetailActivity newsDetailActivity, ActivityBackCallback backCallbackVar, int i) {
        this.type = i;
        this.activity = newsDetailActivity;
        this.backCallback = backCallbackVar;
    }

    @Override
    public final Object invoke() {
        // Every type value, whether 0, 1 or any other, runs the same steps, so type does not
        // change the result.
        switch (this.type) {
            case 0: {
                NewsDetailActivity activity = this.activity;
                // Nothing happens once the activity is closing, so an invocation during teardown
                // neither shows an ad nor presses back.
                if (!activity.isClosing()) {
                    AdManager.showAd(activity, "Back_Home_insert", null, false, 12);
                    // The callback is disabled before onBackPressed is re-issued, so that press is
                    // not handed back to this callback.
                    this.backCallback.setEnabled(false);
                    activity.onBackPressed();
                }
                // Unit.INSTANCE is returned because Function0 must yield a value.
                return Unit.INSTANCE;
            }
            case 1: {
                NewsDetailActivity activity = this.activity;
                if (!activity.isClosing()) {
                    AdManager.showAd(activity, "Back_Home_insert", null, false, 12);
                    this.backCallback.setEnabled(false);
                    activity.onBackPressed();
                }
                return Unit.INSTANCE;
            }
            default: {
                NewsDetailActivity activity = this.activity;
                if (!activity.isClosing()) {
                    AdManager.showAd(activity, "Back_Home_insert", null, false, 12);
                    this.backCallback.setEnabled(false);
                    activity.onBackPressed();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
