/*
 * Binds a list row whose only looked-up child is an included layout. bind finds the view with id
 * in_history below the LinearLayout root and hands it to HeaderRowBinding.bind, so the result
 * nests one binding inside another. Inflation and the missing-id exception follow the same pattern
 * as the other bindings.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/item_news_history.xml, the today-in-history entry of the news list
 * (NewsListAdapter view type 1 and ListItemViewHolder name it HistoryItemBinding, which is the
 * translation-history row).
 */
public final class NewsHistoryItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Holds a nested binding built from the in_history view rather than a raw view. The included
     * layout's children are reached through HeaderRowBinding.
     */
    @NonNull
    public final HeaderRowBinding inHistory;

    public NewsHistoryItemBinding(@NonNull LinearLayout rootView, @NonNull HeaderRowBinding inHistory) {
        this.rootView = rootView;
        this.inHistory = inHistory;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent gives layout params only; attachToParent true requires it to be non-null for
        // addView.
        View root = inflater.inflate(R.layout.item_news_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsHistoryItemBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        missingId: {
            id = R.id.in_history;
            // Looked up as a plain View because it is only passed on to HeaderRowBinding.bind,
            // whose own checks then apply.
            View inHistoryView = ViewBindings.findChildViewById(rootView, id);
            if (inHistoryView == null) {
                break missingId;
            }
            // Any exception from HeaderRowBinding.bind passes out of this method unchanged. It is
            // not turned into the missing-id message below.
            HeaderRowBinding inHistory = HeaderRowBinding.bind(inHistoryView);
            return new NewsHistoryItemBinding((LinearLayout) rootView, inHistory);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
