package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/layout_ai_type_switcher.xml, the AI model chip of AITypeSwitcher (which builds it as
 * SwitchRowBinding(v, first, second, 4); ItemClickHandler calls the views firstView and secondView).
 */
public final class LayoutAiTypeSwitcherBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView first;

    @NonNull
    public final TextView second;

    /** The same view as {@link #first}, under the name some callers use. */
    @NonNull
    public final AppCompatImageView firstView;

    /** The same view as {@link #second}, under the name some callers use. */
    @NonNull
    public final TextView secondView;

    public LayoutAiTypeSwitcherBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView first,
            @NonNull TextView second) {
        this.rootView = rootView;
        this.first = first;
        this.second = second;
        this.firstView = first;
        this.secondView = second;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAiTypeSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAiTypeSwitcherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_ai_type_switcher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAiTypeSwitcherBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        missingId: {
            id = R.id.first;
            AppCompatImageView first = ViewBindings.findChildViewById(rootView, id);
            if (first == null) {
                break missingId;
            }
            id = R.id.second;
            TextView second = ViewBindings.findChildViewById(rootView, id);
            if (second == null) {
                break missingId;
            }
            return new LayoutAiTypeSwitcherBinding((LinearLayout) rootView, first, second);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
