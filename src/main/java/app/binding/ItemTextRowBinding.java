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
 * Binding for res/layout/item_text_row.xml, a section header of the language lists (the adapters build it
 * with EditRowBinding.inflateTextRow and call the root rootGroup or layout).
 */
public final class ItemTextRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /** The root view, under the name some callers use. */
    @NonNull
    public final LinearLayout layout;

    /** The root view, under the name some callers use. */
    @NonNull
    public final LinearLayout rootGroup;

    @NonNull
    public final TextView contentView;

    /** The same view as {@link #contentView}, under the name some callers use. */
    @NonNull
    public final TextView textView;

    public ItemTextRowBinding(@NonNull LinearLayout rootView, @NonNull TextView contentView) {
        this.rootView = rootView;
        this.layout = rootView;
        this.rootGroup = rootView;
        this.contentView = contentView;
        this.textView = contentView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTextRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTextRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_text_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTextRowBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        missingId: {
            id = R.id.tv_row_title;
            TextView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            return new ItemTextRowBinding((LinearLayout) rootView, contentView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
