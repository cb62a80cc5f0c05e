/*
 * Binds the rating feedback layout: a title, two ViewStubs, a feedback EditText, two counter texts
 * and a confirm button. bind finds the seven children by id in order and builds the binding only
 * when all of them exist. The constructor then copies feedbackInput and btnConfirm into
 * second-name fields, so edtFeedback and btnSend are the same objects.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/fragment_rating.xml (RatingDialog2). RatingClickHandler calls the send button
 * btnSend and the feedback box edtFeedback.
 */
public final class RatingFragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    /**
     * Holds the ViewStub itself. A stub replaces itself in the hierarchy when inflated, so the
     * view it produces is not reachable through this field.
     */
    @NonNull
    public final ViewStub ratingStub;

    @NonNull
    public final ViewStub choiceStub;

    @NonNull
    public final EditText feedbackInput;

    /**
     * tvCount and tvMaxCount are separate TextViews. Nothing in this binding links them to
     * feedbackInput, so the caller must update any count display.
     */
    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvMaxCount;

    @NonNull
    public final TextView btnConfirm;

    /** The same view as {@link #feedbackInput}, under the name some callers use. */
    @NonNull
    public final EditText edtFeedback;

    /** The same view as {@link #btnConfirm}, under the name some callers use. */
    @NonNull
    public final TextView btnSend;

    public RatingFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
            @NonNull ViewStub ratingStub, @NonNull ViewStub choiceStub, @NonNull EditText feedbackInput,
            @NonNull TextView tvCount, @NonNull TextView tvMaxCount, @NonNull TextView btnConfirm) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.ratingStub = ratingStub;
        this.choiceStub = choiceStub;
        this.feedbackInput = feedbackInput;
        this.tvCount = tvCount;
        this.tvMaxCount = tvMaxCount;
        this.btnConfirm = btnConfirm;
        // The aliases are assigned from the constructor's own parameters, so no separate argument
        // can point them at a different view.
        this.edtFeedback = feedbackInput;
        this.btnSend = btnConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RatingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RatingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent lends only layout params during inflation. The addView below attaches the root
        // when asked, and that is the only place where parent itself is used.
        View root = inflater.inflate(R.layout.fragment_rating, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RatingFragmentBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // Every step sets id before its lookup, so the break leaves id on the first missing view.
        // If title_text and rating_stub are found but choice_stub is absent, the message names
        // choice_stub and the two found views are discarded.
        missingId: {
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.rating_stub;
            ViewStub ratingStub = ViewBindings.findChildViewById(rootView, id);
            if (ratingStub == null) {
                break missingId;
            }
            id = R.id.choice_stub;
            ViewStub choiceStub = ViewBindings.findChildViewById(rootView, id);
            if (choiceStub == null) {
                break missingId;
            }
            id = R.id.feedback_input;
            EditText feedbackInput = ViewBindings.findChildViewById(rootView, id);
            if (feedbackInput == null) {
                break missingId;
            }
            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }
            id = R.id.tv_max_count;
            TextView tvMaxCount = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxCount == null) {
                break missingId;
            }
            id = R.id.btn_confirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }
            // The root must be a LinearLayout for this cast. The seven found views are passed in
            // the same order as the lookups.
            return new RatingFragmentBinding((LinearLayout) rootView, titleText, ratingStub, choiceStub, feedbackInput, tvCount, tvMaxCount, btnConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
