/*
 * Holds the views of the activity_feedback layout in final fields: two edit texts, three numbered
 * image slots (a clImage, ivImage and ivDelete for each number) and several text views. inflate
 * builds the tree and passes it to bind. bind searches seventeen ids in turn and throws a
 * NullPointerException naming the first missing one; otherwise it hands the fifteen kept views and
 * the root to the constructor. Unlike the camera and about bindings, the constructor performs no
 * lookups of its own, so an instance built directly checks nothing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding for res/layout/activity_feedback.xml.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
    /**
     * Root cast from the view given to bind; it is a LinearLayoutCompat, where the other two
     * bindings have ConstraintLayout roots.
     */
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatEditText etTitle;

    @NonNull
    public final AppCompatEditText etComment;

    @NonNull
    public final TextView tvUploadTip;

    /**
     * Slot 1 is the trio clImage1, ivImage1 and ivDelete1, from cl_image_1, iv_image_1 and
     * iv_delete_1; slots 2 and 3 follow the same naming.
     */
    @NonNull
    public final ConstraintLayout clImage1;

    @NonNull
    public final ShapeableImageView ivImage1;

    @NonNull
    public final AppCompatImageView ivDelete1;

    @NonNull
    public final ConstraintLayout clImage2;

    @NonNull
    public final ShapeableImageView ivImage2;

    @NonNull
    public final AppCompatImageView ivDelete2;

    @NonNull
    public final ConstraintLayout clImage3;

    @NonNull
    public final ShapeableImageView ivImage3;

    @NonNull
    public final AppCompatImageView ivDelete3;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvSubmit;

    /**
     * Parameters follow the alphabetical order of their names, not the declaration order; for
     * example, etComment precedes etTitle and tvUploadTip comes last. Because these neighbours
     * share types, a swap in bind's call would compile unnoticed. All sixteen are stored as given,
     * with no null checks or lookups.
     */
    public ActivityFeedbackBinding(@NonNull LinearLayoutCompat rootView, @NonNull ConstraintLayout clImage1,
            @NonNull ConstraintLayout clImage2, @NonNull ConstraintLayout clImage3,
            @NonNull AppCompatEditText etComment, @NonNull AppCompatEditText etTitle,
            @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivDelete1,
            @NonNull AppCompatImageView ivDelete2, @NonNull AppCompatImageView ivDelete3,
            @NonNull ShapeableImageView ivImage1, @NonNull ShapeableImageView ivImage2,
            @NonNull ShapeableImageView ivImage3, @NonNull TextView tvCount, @NonNull TextView tvSubmit,
            @NonNull TextView tvUploadTip) {
        this.rootView = rootView;
        this.clImage1 = clImage1;
        this.clImage2 = clImage2;
        this.clImage3 = clImage3;
        this.etComment = etComment;
        this.etTitle = etTitle;
        this.ivBack = ivBack;
        this.ivDelete1 = ivDelete1;
        this.ivDelete2 = ivDelete2;
        this.ivDelete3 = ivDelete3;
        this.ivImage1 = ivImage1;
        this.ivImage2 = ivImage2;
        this.ivImage3 = ivImage3;
        this.tvCount = tvCount;
        this.tvSubmit = tvSubmit;
        this.tvUploadTip = tvUploadTip;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached, then adds the root to parent when asked, so parent must be non-null
        // in that case; bind sees the same tree either way.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // Each null lookup breaks out here with id naming it. For example, a missing iv_delete_2
        // leaves id at R.id.iv_delete_2, and cl_image_3 onward is skipped.
        missingId: {
            // cl_title_bar and tv_title are presence-only checks; their results are dropped, and
            // their view classes go unchecked because no typed variable receives them.
            id = R.id.cl_title_bar;
            if (ViewBindings.<ConstraintLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.tv_title;
            if (ViewBindings.<AppCompatTextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.et_title;
            // Typed locals like this one cast the found view on assignment, so a view of another
            // class under et_title fails with ClassCastException before the null check.
            AppCompatEditText etTitle = ViewBindings.findChildViewById(rootView, id);
            if (etTitle == null) {
                break missingId;
            }
            id = R.id.et_comment;
            AppCompatEditText etComment = ViewBindings.findChildViewById(rootView, id);
            if (etComment == null) {
                break missingId;
            }
            id = R.id.tv_upload_tip;
            TextView tvUploadTip = ViewBindings.findChildViewById(rootView, id);
            if (tvUploadTip == null) {
                break missingId;
            }
            id = R.id.cl_image_1;
            ConstraintLayout clImage1 = ViewBindings.findChildViewById(rootView, id);
            if (clImage1 == null) {
                break missingId;
            }
            id = R.id.iv_image_1;
            ShapeableImageView ivImage1 = ViewBindings.findChildViewById(rootView, id);
            if (ivImage1 == null) {
                break missingId;
            }
            id = R.id.iv_delete_1;
            AppCompatImageView ivDelete1 = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete1 == null) {
                break missingId;
            }
            id = R.id.cl_image_2;
            ConstraintLayout clImage2 = ViewBindings.findChildViewById(rootView, id);
            if (clImage2 == null) {
                break missingId;
            }
            id = R.id.iv_image_2;
            ShapeableImageView ivImage2 = ViewBindings.findChildViewById(rootView, id);
            if (ivImage2 == null) {
                break missingId;
            }
            id = R.id.iv_delete_2;
            AppCompatImageView ivDelete2 = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete2 == null) {
                break missingId;
            }
            id = R.id.cl_image_3;
            ConstraintLayout clImage3 = ViewBindings.findChildViewById(rootView, id);
            if (clImage3 == null) {
                break missingId;
            }
            id = R.id.iv_image_3;
            ShapeableImageView ivImage3 = ViewBindings.findChildViewById(rootView, id);
            if (ivImage3 == null) {
                break missingId;
            }
            id = R.id.iv_delete_3;
            AppCompatImageView ivDelete3 = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete3 == null) {
                break missingId;
            }
            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }
            id = R.id.tv_submit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }
            // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
            return new ActivityFeedbackBinding((LinearLayoutCompat) rootView, clImage1, clImage2, clImage3, etComment, etTitle, ivBack, ivDelete1, ivDelete2, ivDelete3, ivImage1, ivImage2, ivImage3, tvCount, tvSubmit, tvUploadTip);
        }
        // Reached only by a break; the message carries the resource name of the first missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
