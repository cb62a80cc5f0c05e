/*
 * Holds the permission guide screen's views: a Lottie animation view, a tips text and a next icon.
 * inflate creates the tree and passes it to bind. bind finds the three children in order, throws
 * at the first missing id, and otherwise wraps them with the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/activity_permission_guide.xml (PermissionGuideActivity).
 */
public final class PermissionGuideBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * bind only finds this view; it does not start or configure the animation.
     */
    @NonNull
    public final LottieAnimationView lotGuide;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final AppCompatImageView ivNext;

    /**
     * Keeps the given views as they are, with no null or type checks.
     */
    public PermissionGuideBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView lotGuide,
            @NonNull TextView tvTips, @NonNull AppCompatImageView ivNext) {
        this.rootView = rootView;
        this.lotGuide = lotGuide;
        this.tvTips = tvTips;
        this.ivNext = ivNext;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PermissionGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PermissionGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is created detached so that bind receives it rather than the parent.
        View root = inflater.inflate(R.layout.activity_permission_guide, parent, false);
        // A true value needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PermissionGuideBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // Stops at the first absent id. For example, with tv_tips and iv_next both missing,
        // tv_tips is named because it comes second and iv_next third.
        missingId: {
            id = R.id.lot_guide;
            LottieAnimationView lotGuide = ViewBindings.findChildViewById(rootView, id);
            if (lotGuide == null) {
                break missingId;
            }
            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }
            id = R.id.iv_next;
            AppCompatImageView ivNext = ViewBindings.findChildViewById(rootView, id);
            if (ivNext == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new PermissionGuideBinding((ConstraintLayout) rootView, lotGuide, tvTips, ivNext);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
