/*
 * Binds the screen translation layout: inflate builds the tree and passes its root to bind. bind
 * looks up nine required views by id: the NoteImageView image, the close and swap icons, the two
 * language rows with their texts, and the loading row with its icon. Each lookup records its id
 * first, so when one comes back null, bind throws a NullPointerException naming that resource and
 * no binding is made. On success the constructor keeps every view, plus the ConstraintLayout root,
 * in final fields that later code reads without further lookups.
 */
package binding;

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
import com.easy.all.language.translate.ui.camera.widget.NoteImageView;

/**
 * Binding for res/layout/activity_screen_trans.xml (ScreenTransActivity).
 */
public final class ScreenTransBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as NoteImageView, so bind's lookup is typed to it; a view of another class under
     * iv_image would fail the implicit cast there.
     */
    @NonNull
    public final NoteImageView ivImage;

    @NonNull
    public final AppCompatImageView ivClose;

    /**
     * Each language side is bound as a container plus its own text view, both required, so a
     * layout must keep both ids.
     */
    @NonNull
    public final LinearLayout vLanguageStart;

    @NonNull
    public final TextView tvLanguageStart;

    @NonNull
    public final AppCompatImageView ivSwap;

    @NonNull
    public final LinearLayout vLanguageEnd;

    @NonNull
    public final TextView tvLanguageEnd;

    @NonNull
    public final LinearLayout llLoading;

    @NonNull
    public final AppCompatImageView ivLoading;

    public ScreenTransBinding(@NonNull ConstraintLayout rootView, @NonNull NoteImageView ivImage,
            @NonNull AppCompatImageView ivClose, @NonNull LinearLayout vLanguageStart,
            @NonNull TextView tvLanguageStart, @NonNull AppCompatImageView ivSwap,
            @NonNull LinearLayout vLanguageEnd, @NonNull TextView tvLanguageEnd,
            @NonNull LinearLayout llLoading, @NonNull AppCompatImageView ivLoading) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.ivClose = ivClose;
        this.vLanguageStart = vLanguageStart;
        this.tvLanguageStart = tvLanguageStart;
        this.ivSwap = ivSwap;
        this.vLanguageEnd = vLanguageEnd;
        this.tvLanguageEnd = tvLanguageEnd;
        this.llLoading = llLoading;
        this.ivLoading = ivLoading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenTransBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no container layout params and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenTransBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_screen_trans, parent, false);
        // With attachToParent true, the parent must be non-null; attaching happens only after the
        // unattached inflate.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenTransBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // Lookups run in field order; the first null breaks out with id still set to that view's
        // id.
        missingId: {
            id = R.id.iv_image;
            NoteImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }
            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.v_language_start;
            LinearLayout vLanguageStart = ViewBindings.findChildViewById(rootView, id);
            if (vLanguageStart == null) {
                break missingId;
            }
            id = R.id.tv_language_start;
            TextView tvLanguageStart = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguageStart == null) {
                break missingId;
            }
            id = R.id.iv_swap;
            AppCompatImageView ivSwap = ViewBindings.findChildViewById(rootView, id);
            if (ivSwap == null) {
                break missingId;
            }
            id = R.id.v_language_end;
            LinearLayout vLanguageEnd = ViewBindings.findChildViewById(rootView, id);
            if (vLanguageEnd == null) {
                break missingId;
            }
            id = R.id.tv_language_end;
            TextView tvLanguageEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguageEnd == null) {
                break missingId;
            }
            id = R.id.ll_loading;
            LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
            if (llLoading == null) {
                break missingId;
            }
            id = R.id.iv_loading;
            AppCompatImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }
            // Reached only when all nine lookups succeeded; the root must be a ConstraintLayout,
            // or the cast throws.
            return new ScreenTransBinding((ConstraintLayout) rootView, ivImage, ivClose, vLanguageStart, tvLanguageStart, ivSwap, vLanguageEnd, tvLanguageEnd, llLoading, ivLoading);
        }
        // Example: with tv_language_end missing, the message ends in :id/tv_language_end, and the
        // six views found before it are dropped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
