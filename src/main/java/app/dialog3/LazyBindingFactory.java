/*
 * Each invoke reads the owning RatingDialog2 and does one job chosen by kind. The stub cases
 * inflate a stub from the fragment's binding, look up each required child in a fixed order and
 * either wrap some of them in a binding object or throw a NullPointerException naming the first
 * resource not found. The mode case only picks between two bindings the owner already exposes. The
 * remaining case builds a ReviewManager and returns null, after reporting, if that fails.
 */
package app.dialog3;

import app.binding.AdValueInfo;
import app.binding.ButtonPairBinding;
import app.binding.RatingFragmentBinding;
import core.ErrorReporter;
import app.ui.AppUtils;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.play.core.review.ReviewManagerFactory;
import com.willy.ratingbar.ScaleRatingBar;

import kotlin.jvm.functions.Function0;

/**
 * Lazy initializer. kind 0 inflates the rating stub, 1 inflates the choice stub, 2 picks the
 * binding for the current mode, and any other value builds a ReviewManager.
 */
public final class LazyBindingFactory implements Function0
{
    public final int kind;
    public final RatingDialog2 owner;

    public LazyBindingFactory(RatingDialog2 layout, int type)
    {
        kind = type;
        owner = layout;
    }

    @Override
    public final Object invoke()
    {
        switch (kind)
        {
            case 0:
                RatingDialog2 layout = owner;
                View view = ((RatingFragmentBinding) layout.getBinding()).ratingStub.inflate();
                // Tracks the id reported when a required view is absent.
                int missingId = 2131362450;
                TextView descText = (TextView) AppUtils.findViewRecursive(2131362450, view);
                if (descText != null)
                {
                    ConstraintLayout root = (ConstraintLayout) view;
                    missingId = 2131363231;
                    LinearLayout bottomLabel = (LinearLayout) AppUtils.findViewRecursive(2131363231, view);
                    if (bottomLabel != null)
                    {
                        missingId = 2131363661;
                        ScaleRatingBar starInput = (ScaleRatingBar) AppUtils.findViewRecursive(2131363661, view);
                        if (starInput != null)
                        {
                            missingId = 2131363986;
                            TextView labelLeft = (TextView) AppUtils.findViewRecursive(2131363986, view);
                            if (labelLeft != null)
                            {
                                missingId = 2131364161;
                                TextView labelRight = (TextView) AppUtils.findViewRecursive(2131364161, view);
                                // bottomLabel, labelLeft and labelRight must exist, but only the
                                // root, descText and starInput go into the result.
                                if (labelRight != null) return new AdValueInfo(root, descText, starInput);
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));

            case 1:
                RatingDialog2 layout2 = owner;
                View raw = ((RatingFragmentBinding) layout2.getBinding()).choiceStub.inflate();
                int missingChoiceId = 2131362452;
                Button option1 = (Button) AppUtils.findViewRecursive(2131362452, raw);
                if (option1 != null)
                {
                    missingChoiceId = 2131362459;
                    Button option2 = (Button) AppUtils.findViewRecursive(2131362459, raw);
                    if (option2 != null)
                    {
                        ConstraintLayout container = (ConstraintLayout) raw;
                        // This lookup runs before its id is recorded; the id is set only
                        // afterwards, on the path where message is null.
                        TextView message = (TextView) AppUtils.findViewRecursive(2131364161, raw);
                        if (message != null) return new ButtonPairBinding(container, option1, option2);
                        // Reached only when message is null, so the thrown message names that
                        // resource rather than option2's.
                        missingChoiceId = 2131364161;
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(raw.getResources().getResourceName(missingChoiceId)));

            case 2:
                RatingDialog2 dialogLayout = owner;
                // RATING returns getRatingBinding(); every other mode returns the value held by
                // getPopupBinding(), cast to ButtonPairBinding.
                RatingMode mode = dialogLayout.getMode();
                Object ratingBinding;
                switch (mode)
                {
                    case RATING:
                        ratingBinding = dialogLayout.getRatingBinding();
                        break;
                    default:
                        ratingBinding = (ButtonPairBinding) dialogLayout.getPopupBinding().getValue();
                        break;
                }
                return ratingBinding;

            default:
                Fragment frag = owner;
                try
                {
                    // requireContext throws when the fragment has no context; the catch reports
                    // that and returns null, so callers must handle a null ReviewManager.
                    Context ctx = frag.requireContext();
                    Context appContext = ctx.getApplicationContext();
                    // The application context is used when available, else the fragment's context.
                    return ReviewManagerFactory.create(appContext != null ? appContext : ctx);
                }
                catch (Exception e)
                {
                    ErrorReporter.report(e);
                    return null;
                }
        }
    }
}
