/*
 * Binds the discount screen's layout. bind looks up nine ids under the root and keeps every view
 * found. The constructor stores each view once and then sets five more fields to four of the digit
 * text views and the shimmer layout, so code using either set of names reads and writes the same
 * views. inflate builds the tree and passes it to bind. The first missing id, a wrong view type,
 * or a non-ConstraintLayout root makes bind throw, so a returned binding has all fourteen view
 * fields set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binding for res/layout/activity_discount.xml (DiscountActivity builds it under this name).
 * CountdownTimer, ShimmerStartJob and ShowCloseButtonJob name it ActivityDiscountBinding and call the four
 * countdown digits tvHourTens, tvHourOnes, tvMinuteTens, tvMinuteOnes and the shimmer shimmerFrame.
 */
public final class ItemInfo implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final TextView tvMinute1;

    @NonNull
    public final TextView tvMinute2;

    @NonNull
    public final TextView tvSecond1;

    @NonNull
    public final TextView tvSecond2;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvOldPrice;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final TextView tvPay;

    /** The same view as {@link #tvMinute1}, under the name some callers use. */
    @NonNull
    public final TextView tvHourTens;

    /** The same view as {@link #tvMinute2}, under the name some callers use. */
    @NonNull
    public final TextView tvHourOnes;

    /** The same view as {@link #tvSecond1}, under the name some callers use. */
    @NonNull
    public final TextView tvMinuteTens;

    /** The same view as {@link #tvSecond2}, under the name some callers use. */
    @NonNull
    public final TextView tvMinuteOnes;

    /** The same view as {@link #shimmerLayout}, under the name some callers use. */
    @NonNull
    public final ShimmerFrameLayout shimmerFrame;

    /**
     * Nine views are passed in. The five second names take their values from the same parameters
     * rather than from separate lookups, so each pair always refers to one view.
     */
    public ItemInfo(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivClose,
            @NonNull TextView tvMinute1, @NonNull TextView tvMinute2, @NonNull TextView tvSecond1,
            @NonNull TextView tvSecond2, @NonNull TextView tvPrice, @NonNull TextView tvOldPrice,
            @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TextView tvPay) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvMinute1 = tvMinute1;
        this.tvMinute2 = tvMinute2;
        this.tvSecond1 = tvSecond1;
        this.tvSecond2 = tvSecond2;
        this.tvPrice = tvPrice;
        this.tvOldPrice = tvOldPrice;
        this.shimmerLayout = shimmerLayout;
        this.tvPay = tvPay;
        // The pairs go in digit order. tvHourTens and tvMinute1 both hold the view with id
        // tv_minute_1, so text set through either name appears in that one view. The same holds
        // for tvHourOnes with tvMinute2, tvMinuteTens with tvSecond1, and tvMinuteOnes with
        // tvSecond2.
        this.tvHourTens = tvMinute1;
        this.tvHourOnes = tvMinute2;
        this.tvMinuteTens = tvSecond1;
        this.tvMinuteOnes = tvSecond2;
        this.shimmerFrame = shimmerLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInfo inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInfo inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent without attaching gives the root layout params and keeps the returned
        // view the layout's own root, which is what bind casts.
        View root = inflater.inflate(R.layout.activity_discount, parent, false);
        if (attachToParent) {
            // This runs only when attachToParent is true, and then parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInfo bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // Every search first records its id, so a break hands the id of the missing view to the
        // throw below. The block ends normally only through the return.
        missingId: {
            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            // The four digit views are looked up in the order tv_minute_1, tv_minute_2,
            // tv_second_1, tv_second_2. Each must be a TextView, or the assignment throws
            // ClassCastException.
            id = R.id.tv_minute_1;
            TextView tvMinute1 = ViewBindings.findChildViewById(rootView, id);
            if (tvMinute1 == null) {
                break missingId;
            }
            id = R.id.tv_minute_2;
            TextView tvMinute2 = ViewBindings.findChildViewById(rootView, id);
            if (tvMinute2 == null) {
                break missingId;
            }
            id = R.id.tv_second_1;
            TextView tvSecond1 = ViewBindings.findChildViewById(rootView, id);
            if (tvSecond1 == null) {
                break missingId;
            }
            id = R.id.tv_second_2;
            TextView tvSecond2 = ViewBindings.findChildViewById(rootView, id);
            if (tvSecond2 == null) {
                break missingId;
            }
            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }
            id = R.id.tv_old_price;
            TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOldPrice == null) {
                break missingId;
            }
            // This view must be a ShimmerFrameLayout from the shimmer library; a view of another
            // type throws ClassCastException on this assignment.
            id = R.id.shimmer_layout;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }
            id = R.id.tv_pay;
            TextView tvPay = ViewBindings.findChildViewById(rootView, id);
            if (tvPay == null) {
                break missingId;
            }
            // The cast requires a ConstraintLayout root. The arguments follow the constructor's
            // order, with the two minute digits before the two second digits.
            return new ItemInfo((ConstraintLayout) rootView, ivClose, tvMinute1, tvMinute2, tvSecond1, tvSecond2, tvPrice, tvOldPrice, shimmerLayout, tvPay);
        }
        // A layout without tv_pay would pass every earlier check and then fail here with a message
        // naming "<package>:id/tv_pay".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
