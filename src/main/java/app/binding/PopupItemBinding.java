/*
 * Holds the views of one row in the language popup: two icon and text pairs and a line view.
 * inflate creates the row and passes it to bind, and bind can also run on a recycled row view.
 * Lookups go in order, and the first id not found is reported by name.
 */
package app.binding;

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

/**
 * Binding for res/layout/item_popup.xml, a row of LanguagePopup (PopupAdapter builds it).
 */
public final class PopupItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView firstIcon;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final AppCompatImageView secondIcon;

    /**
     * This is looked up under tv_name, not under an id named after the field, so renaming either
     * side means checking the other.
     */
    @NonNull
    public final TextView secondText;

    /**
     * Found under v_popup_line.
     */
    @NonNull
    public final View lineView;

    /**
     * The parameter order matches bind's lookup order. Both pairs share the same types, so
     * swapping the first and second pair still compiles.
     */
    public PopupItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView firstIcon,
            @NonNull TextView firstText, @NonNull AppCompatImageView secondIcon, @NonNull TextView secondText,
            @NonNull View lineView) {
        this.rootView = rootView;
        this.firstIcon = firstIcon;
        this.firstText = firstText;
        this.secondIcon = secondIcon;
        this.secondText = secondText;
        this.lineView = lineView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so that the row root is what bind receives.
        View root = inflater.inflate(R.layout.item_popup, parent, false);
        // A true value needs a non-null parent for addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupItemBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // If iv_second and v_popup_line are both missing, iv_second is named because it is checked
        // third and v_popup_line fifth.
        missingId: {
            id = R.id.iv_first;
            AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }
            id = R.id.tv_first;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }
            id = R.id.iv_second;
            AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }
            id = R.id.v_popup_line;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new PopupItemBinding((ConstraintLayout) rootView, firstIcon, firstText, secondIcon, secondText, lineView);
        }
        // id still holds the lookup that failed, and its resource name goes into the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
