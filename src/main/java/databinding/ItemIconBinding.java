package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/item_float_icon.xml, a floating-ball style in FloatSettingsDialog (ItemHolder builds
 * it). LambdaDispatcher names it app.binding.ItemCheckBinding and calls the selection mark ivCheck and
 * the icon imageView.
 */
public final class ItemIconBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView ivSelected;

    @NonNull
    public final AppCompatImageView ivIcon;

    /** The same view as {@link #ivSelected}, under the name some callers use. */
    @NonNull
    public final AppCompatImageView ivCheck;

    /** The same view as {@link #ivIcon}, under the name some callers use. */
    @NonNull
    public final AppCompatImageView imageView;

    public ItemIconBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivSelected,
            @NonNull AppCompatImageView ivIcon) {
        this.rootView = rootView;
        this.ivSelected = ivSelected;
        this.ivIcon = ivIcon;
        this.ivCheck = ivSelected;
        this.imageView = ivIcon;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_float_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemIconBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        missingId: {
            id = R.id.iv_check;
            AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }
            id = R.id.iv_skin;
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }
            return new ItemIconBinding((FrameLayout) rootView, ivSelected, ivIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
