/*
 * Binds the remove-ads dialog layout: a title, a verifying text, a shimmer container, and pay and
 * restore texts. inflate creates the tree and defers to bind, which resolves the five children in
 * order and throws on the first missing one, so no binding is built with a null child field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binding for res/layout/dialog_remove_ads.xml.
 */
public final class RemoveAdsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvVerifying;

    /**
     * ShimmerFrameLayout comes from the Facebook shimmer library. The binding only holds it, and
     * starting or stopping its animation is up to the caller.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerFrame;

    @NonNull
    public final TextView tvPay;

    @NonNull
    public final TextView tvRestore;

    public RemoveAdsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle,
            @NonNull TextView tvVerifying, @NonNull ShimmerFrameLayout shimmerFrame, @NonNull TextView tvPay,
            @NonNull TextView tvRestore) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvVerifying = tvVerifying;
        this.shimmerFrame = shimmerFrame;
        this.tvPay = tvPay;
        this.tvRestore = tvRestore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RemoveAdsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RemoveAdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated with parent for layout params only. The addView just after attaches
        // it when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_remove_ads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RemoveAdsBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // id holds the id currently being looked up. A break after tv_verifying is found but
        // shimmer_frame is not, for example, leaves id at R.id.shimmer_frame for the message.
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_verifying;
            TextView tvVerifying = ViewBindings.findChildViewById(rootView, id);
            if (tvVerifying == null) {
                break missingId;
            }
            id = R.id.shimmer_frame;
            ShimmerFrameLayout shimmerFrame = ViewBindings.findChildViewById(rootView, id);
            if (shimmerFrame == null) {
                break missingId;
            }
            id = R.id.tv_pay;
            TextView tvPay = ViewBindings.findChildViewById(rootView, id);
            if (tvPay == null) {
                break missingId;
            }
            id = R.id.tv_restore;
            TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
            if (tvRestore == null) {
                break missingId;
            }
            // The cast requires the root to be a LinearLayout, and the constructor receives the
            // views in lookup order.
            return new RemoveAdsBinding((LinearLayout) rootView, tvTitle, tvVerifying, shimmerFrame, tvPay, tvRestore);
        }
        // Turns the id into its resource name string, so the NullPointerException identifies the
        // view by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
