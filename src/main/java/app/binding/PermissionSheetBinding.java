/*
 * Holds the permission sheet's views: title and description texts, a Lottie animation, three count
 * texts and a confirm control. inflate creates the layout and hands it to bind. bind fetches the
 * seven children in a fixed order and throws with the first id it cannot find. The constructor
 * takes its views in that same order, so each bind argument lines up with its lookup.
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

import com.airbnb.lottie.LottieAnimationView;
import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/dialog_permission_sheet.xml.
 */
public final class PermissionSheetBinding implements ViewBinding {
    /**
     * bind casts the passed root to LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final LottieAnimationView lottieView;

    /**
     * The three count texts each have their own id and are looked up in first, second, third
     * order.
     */
    @NonNull
    public final TextView tvFirstCount;

    @NonNull
    public final TextView tvSecondCount;

    @NonNull
    public final TextView tvThirdCount;

    /**
     * Declared as a TextView despite its btn prefix. The view under btn_confirm is assigned to a
     * TextView, so any TextView subclass there, Button included, is accepted.
     */
    @NonNull
    public final TextView btnConfirm;

    /**
     * The parameter order matches bind's lookup order. Several parameters are TextViews, so a
     * mix-up would still compile.
     */
    public PermissionSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle,
            @NonNull TextView tvDesc, @NonNull LottieAnimationView lottieView, @NonNull TextView tvFirstCount,
            @NonNull TextView tvSecondCount, @NonNull TextView tvThirdCount, @NonNull TextView btnConfirm) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvDesc = tvDesc;
        this.lottieView = lottieView;
        this.tvFirstCount = tvFirstCount;
        this.tvSecondCount = tvSecondCount;
        this.tvThirdCount = tvThirdCount;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PermissionSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PermissionSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that the sheet's own root is what bind receives.
        View root = inflater.inflate(R.layout.dialog_permission_sheet, parent, false);
        // Calling with true and a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PermissionSheetBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // For example, if lottie_view and btn_confirm are both absent, lottie_view is reported,
        // because it is third of the seven lookups.
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }
            id = R.id.lottie_view;
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }
            id = R.id.tv_first_count;
            TextView tvFirstCount = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstCount == null) {
                break missingId;
            }
            id = R.id.tv_second_count;
            TextView tvSecondCount = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondCount == null) {
                break missingId;
            }
            id = R.id.tv_third_count;
            TextView tvThirdCount = ViewBindings.findChildViewById(rootView, id);
            if (tvThirdCount == null) {
                break missingId;
            }
            id = R.id.btn_confirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }
            // Runs only after all seven lookups return non-null views.
            return new PermissionSheetBinding((LinearLayout) rootView, tvTitle, tvDesc, lottieView, tvFirstCount, tvSecondCount, tvThirdCount, btnConfirm);
        }
        // Converts the failing id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
