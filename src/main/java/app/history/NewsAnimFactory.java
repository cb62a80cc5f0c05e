/*
 * Builds a translationX ObjectAnimator for the news detail's floating view, which is read from the
 * activity binding on each invocation. Type 0 slides the view from its current offset back to 0;
 * any other type slides it right.
 */
package app.history;

import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import app.binding.NewsDetailBinding;
import app.dialog2.BindingActivity;
import com.easy.all.language.translate.ui.news.NewsDetailActivity;
import kotlin.jvm.functions.Function0;

public final class NewsAnimFactory implements Function0 {
    public final int type;
    public final NewsDetailActivity activity;

    public NewsAnimFactory(NewsDetailActivity newsDetailActivity, int i) {
        this.type = i;
        this.activity = newsDetailActivity;
    }

    @Override
    public final Object invoke() {
        BindingActivity activity = this.activity;
        switch (this.type) {
            case 0: {
                View floatingView = ((NewsDetailBinding) activity.getBinding()).floatingView;
                // Starting from the current translationX lets an interrupted slide continue
                // without a jump.
                return ObjectAnimator.ofFloat(floatingView, "translationX", new float[]{floatingView.getTranslationX(), 0.0F});
            }
            default: {
                // The target is width minus 40dp, using system display metrics; for example, a
                // width of 300px at density 2 gives 300 - 80 = 220px.
                View floatingView = ((NewsDetailBinding) activity.getBinding()).floatingView;
                // slide out, leaving 40dp visible
                return ObjectAnimator.ofFloat(floatingView, "translationX",
                        new float[]{floatingView.getTranslationX(),
                        floatingView.getWidth() - TypedValue.applyDimension(1, 40, Resources.getSystem().getDisplayMetrics())});
            }
        }
    }
}
