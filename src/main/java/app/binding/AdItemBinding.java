/*
 * Wraps a one-slot layout: the root FrameLayout and a single child FrameLayout found under fl_ad,
 * into which callers can place content. Both inflate methods pass the inflated root to bind, which
 * throws a NullPointerException naming fl_ad if that child is absent.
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
 * Binding for res/layout/item_news_ad.xml, an ad slot in the news list (NewsListAdapter).
 */
public final class AdItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout flAd;

    public AdItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flAd) {
        this.rootView = rootView;
        this.flAd = flAd;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is applied only after inflation, so the returned binding always holds the
        // layout root. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_news_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdItemBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        missingId: {
            id = R.id.fl_ad;
            FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
            if (flAd == null) {
                break missingId;
            }
            // The root must itself be a FrameLayout, or this cast throws a ClassCastException.
            return new AdItemBinding((FrameLayout) rootView, flAd);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
