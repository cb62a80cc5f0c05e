/*
 * Binds the item_lottie layout: a FrameLayout root with one LottieAnimationView found under
 * lottie_item. inflate builds the tree and passes the root to bind, which either returns the
 * binding or throws naming lottie_item.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/item_lottie.xml, an animation page (LottieViewHolderFactory builds it under this
 * name).
 */
public final class ItemConfig implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LottieAnimationView lottieView;

    public ItemConfig(@NonNull FrameLayout rootView, @NonNull LottieAnimationView lottieView) {
        this.rootView = rootView;
        this.lottieView = lottieView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemConfig inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemConfig inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent only provides layout params during inflation. When attachToParent is true the
        // next line adds the view, so parent must then be non-null.
        View root = inflater.inflate(R.layout.item_lottie, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemConfig bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        missingId: {
            // The id name (lottie_item) and the field name (lottieView) differ; the field is
            // filled from this lookup only.
            id = R.id.lottie_item;
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }
            // Requires the root to be a FrameLayout; another root class throws ClassCastException
            // here.
            return new ItemConfig((FrameLayout) rootView, lottieView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
