/*
 * Wraps the history news row, a LinearLayout root with an image and two text views, as typed
 * fields. Both inflate overloads funnel into bind, which looks up image, title_view and date_view
 * in that order. The first miss stops the lookups and its resource name goes into a
 * NullPointerException, so a returned binding never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/item_history_news.xml.
 */
public final class ItemHistoryNewsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView dateView;

    public ItemHistoryNewsBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
            @NonNull TextView titleView, @NonNull TextView dateView) {
        this.rootView = rootView;
        this.image = image;
        this.titleView = titleView;
        this.dateView = dateView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHistoryNewsBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no container LayoutParams and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHistoryNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_history_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHistoryNewsBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // Lookup order decides what is reported when several views are absent: with title_view and
        // date_view both missing, the message names title_view.
        missingId: {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.date_view;
            TextView dateView = ViewBindings.findChildViewById(rootView, id);
            if (dateView == null) {
                break missingId;
            }
            // Requires the layout root to be a LinearLayout; any other root throws
            // ClassCastException.
            return new ItemHistoryNewsBinding((LinearLayout) rootView, image, titleView, dateView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Failure surfaces as an unchecked NullPointerException rather than a checked exception,
        // so callers get no compile-time prompt to handle it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
