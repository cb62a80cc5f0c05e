/*
 * A Function0 factory for the today-in-history detail screen that returns a different object per
 * type. Type 0 gives a FabScrollListener for the activity, 1 gives an animator returning the
 * floating view to offset 0, and any other type gives an animator sliding it right. The view is
 * read from the activity binding on each call.
 */
package app.history;

import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import app.binding.TodayHistoryBinding;
import com.easy.all.language.translate.ui.news.TodayHistoryDetailActivity;
import kotlin.jvm.functions.Function0;

public final class TodayHistoryAnimFactory implements Function0 {

    public final int type;

    public final TodayHistoryDetailActivity activity;

    public TodayHistoryAnimFactory(TodayHistoryDetailActivity todayHistoryDetailActivity, int i) {
        this.type = i;
        this.activity = todayHistoryDetailActivity;
    }

    @Override
    public final Object invoke() {
        TodayHistoryDetailActivity activity = this.activity;
        switch (this.type) {
            case 0:
                return new FabScrollListener(activity);
            case 1: {
                View floatingView = ((TodayHistoryBinding) activity.getBinding()).floatingView;
                // Starting from the current translationX lets an interrupted slide continue
                // without a jump.
                return ObjectAnimator.ofFloat(floatingView, "translationX", new float[]{floatingView.getTranslationX(), 0.0F});
            }
            default: {
                // The target is width minus 40dp in system metrics; for example, a 200px view at
                // density 3 ends at 200 - 120 = 80px.
                View floatingView = ((TodayHistoryBinding) activity.getBinding()).floatingView;
                // slide out, leaving 40dp visible
                return ObjectAnimator.ofFloat(floatingView, "translationX",
                        new float[]{floatingView.getTranslationX(),
                        floatingView.getWidth() - TypedValue.applyDimension(1, 40, Resources.getSystem().getDisplayMetrics())});
            }
        }
    }
}
