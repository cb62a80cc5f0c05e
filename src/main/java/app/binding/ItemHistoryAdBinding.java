/*
 * Wraps the inflated ad-slot row so callers reach its FrameLayout container through a field
 * instead of an id lookup. Both inflate overloads end in bind, which searches the root's
 * descendants for adContainer. It either returns a binding over the root and that child or throws
 * a NullPointerException naming the absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/item_history_ad.xml, an ad slot in the history lists (HistoryListAdapter).
 * HistoryAdapter builds it as ReportCallback, and app.floating.ItemHolder names it
 * databinding.ItemHistoryAdBinding.
 */
public final class ItemHistoryAdBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout flAd;

    public ItemHistoryAdBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flAd) {
        this.rootView = rootView;
        this.flAd = flAd;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHistoryAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHistoryAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false here, so the parent only supplies LayoutParams. The row joins the
        // parent below, and only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_history_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHistoryAdBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        missingId: {
            id = R.id.adContainer;
            FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
            if (flAd == null) {
                break missingId;
            }
            // Casting requires a FrameLayout root; any other root type throws ClassCastException.
            return new ItemHistoryAdBinding((FrameLayout) rootView, flAd);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
