/*
 * Binds the two-button rating choice layout, exposing btnGood and btnNotGood on a ConstraintLayout
 * root. bind first requires tv_title to exist without keeping it, then fetches the two buttons. It
 * throws a NullPointerException naming the first missing id. Both inflate methods end in bind, and
 * the constructor only stores its arguments.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/layout_rating_choice.xml, which RatingFragmentBinding.choiceStub inflates
 * (LazyBindingFactory builds it; RatingDialog2 casts it as RatePopupBinding).
 */
public final class ButtonPairBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Both buttons are typed as android.widget.Button. A view of another class under btn_good or
     * btn_not_good makes bind throw a ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public final Button btnGood;

    @NonNull
    public final Button btnNotGood;

    public ButtonPairBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGood,
            @NonNull Button btnNotGood) {
        this.rootView = rootView;
        this.btnGood = btnGood;
        this.btnNotGood = btnNotGood;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonPairBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so that bind receives the layout root; a true attachToParent
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_rating_choice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonPairBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        missingId: {
            // Checked first, so even with both buttons present, a layout lacking tv_title is
            // rejected and the message names tv_title.
            id = R.id.tv_title;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.btn_good;
            Button btnGood = ViewBindings.findChildViewById(rootView, id);
            if (btnGood == null) {
                break missingId;
            }
            id = R.id.btn_not_good;
            Button btnNotGood = ViewBindings.findChildViewById(rootView, id);
            if (btnNotGood == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout for this cast.
            return new ButtonPairBinding((ConstraintLayout) rootView, btnGood, btnNotGood);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
