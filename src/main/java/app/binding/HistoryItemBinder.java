/*
 * Inflates the popup_weather_tip layout and keeps typed references to its LinearLayout root and
 * two TextViews, so callers need no findViewById calls of their own. Each inflate overload passes
 * its arguments on to the three-argument form. That form inflates without attaching and then hands
 * the root to bind, which is also the entry point for a view inflated elsewhere. bind looks up
 * tv_title, then tv_message, and throws on the first one absent.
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

/**
 * Binding for res/layout/popup_weather_tip.xml, the explanation popup of the weather screen
 * (WeatherActivity.showTip builds it under this name).
 */
public final class HistoryItemBinder implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView contentView;

    /**
     * Takes content before title, the reverse of the order bind finds them. Both are TextView, so
     * swapping the arguments would still compile and silently exchange the two views.
     */
    public HistoryItemBinder(@NonNull LinearLayout rootView, @NonNull TextView contentView,
            @NonNull TextView titleView) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoryItemBinder inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HistoryItemBinder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static HistoryItemBinder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent without adding the view. When attachToParent is true the add happens on the next
        // line, so parent must then be non-null.
        View root = inflater.inflate(R.layout.popup_weather_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HistoryItemBinder bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        missingId: {
            id = R.id.tv_title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.tv_message;
            TextView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a LinearLayout; any other root class throws
            // ClassCastException here.
            return new HistoryItemBinder((LinearLayout) rootView, contentView, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
