package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/item_edit_row.xml, the search row of the language lists (the adapters build it with
 * EditRowBinding.inflateEditRow and call the root rootGroup or layout, the field contentView or textView).
 */
public final class ItemEditRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /** The root view, under the name some callers use. */
    @NonNull
    public final LinearLayout layout;

    /** The root view, under the name some callers use. */
    @NonNull
    public final LinearLayout rootGroup;

    @NonNull
    public final EditText contentView;

    /** The same view as {@link #contentView}, under the name some callers use. */
    @NonNull
    public final EditText textView;

    public ItemEditRowBinding(@NonNull LinearLayout rootView, @NonNull EditText contentView) {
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
    public static ItemEditRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEditRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_edit_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEditRowBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        missingId: {
            id = R.id.ll_edit_row;
            if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.ed_row;
            EditText contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            return new ItemEditRowBinding((LinearLayout) rootView, contentView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
