/*
 * Wraps the phrase detail card, turning its CardView root, two text views, four LinearLayouts, six
 * icon views and a FrameLayout into typed fields. bind walks sixteen ids in a fixed order and
 * stops at the first one absent, putting its resource name into a NullPointerException. Three of
 * them, cl_content, progress_bar and ll_content, must exist but are not stored. A returned binding
 * therefore has every field set, and speakIcon is the same object as ivVoice.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/item_phrase_detail.xml (DetailAdapter builds it). CallbackDispatcher names it
 * bindings.PhraseDetailBinding and calls the speaker icon speakIcon.
 */
public final class ItemPhraseDetailBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    /**
     * Holds the view with id tv_title, not one named tv_text.
     */
    @NonNull
    public final AppCompatTextView tvText;

    @NonNull
    public final AppCompatTextView tvResult;

    /**
     * firstLayout to fourthLayout come from ll_first to ll_fourth, in that order.
     */
    @NonNull
    public final LinearLayout firstLayout;

    @NonNull
    public final AppCompatImageView ivVoice;

    @NonNull
    public final LinearLayout secondLayout;

    @NonNull
    public final AppCompatImageView ivCopy;

    @NonNull
    public final LinearLayout thirdLayout;

    @NonNull
    public final AppCompatImageView ivFavorite;

    @NonNull
    public final LinearLayout fourthLayout;

    @NonNull
    public final AppCompatImageView ivShare;

    /**
     * Holds the view with id fl_content.
     */
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final AppCompatImageView ivFull;

    @NonNull
    public final AppCompatImageView ivExtra;

    /** The same view as {@link #ivVoice}, under the name some callers use. */
    @NonNull
    public final AppCompatImageView speakIcon;

    /**
     * Parameters run in a different order from the fields and from bind's lookups, and bind passes
     * them positionally. Swapping two same-typed arguments, such as ivCopy and ivFavorite, would
     * still compile and bind the wrong views.
     */
    public ItemPhraseDetailBinding(@NonNull CardView rootView, @NonNull FrameLayout frameLayout,
            @NonNull AppCompatImageView ivCopy, @NonNull AppCompatImageView ivFavorite,
            @NonNull AppCompatImageView ivFull, @NonNull AppCompatImageView ivExtra,
            @NonNull AppCompatImageView ivShare, @NonNull AppCompatImageView ivVoice,
            @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
            @NonNull LinearLayout thirdLayout, @NonNull LinearLayout fourthLayout,
            @NonNull AppCompatTextView tvText, @NonNull AppCompatTextView tvResult) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.ivCopy = ivCopy;
        this.ivFavorite = ivFavorite;
        this.ivFull = ivFull;
        this.ivExtra = ivExtra;
        this.ivShare = ivShare;
        this.ivVoice = ivVoice;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.tvText = tvText;
        this.tvResult = tvResult;
        // speakIcon and ivVoice reference one view, so a listener or state set through either name
        // shows through the other.
        this.speakIcon = ivVoice;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPhraseDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPhraseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent lends LayoutParams only; the card is added to it below when attachToParent is
        // true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.item_phrase_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPhraseDetailBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        missingId: {
            // cl_content is only checked for presence; a layout without it fails binding even
            // though no field keeps it.
            id = R.id.cl_content;
            if (ViewBindings.<ConstraintLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // tv_title feeds tvText; tv_result follows and feeds tvResult.
            id = R.id.tv_title;
            AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }
            id = R.id.tv_result;
            AppCompatTextView tvResult = ViewBindings.findChildViewById(rootView, id);
            if (tvResult == null) {
                break missingId;
            }
            // progress_bar and, next, ll_content are also presence-only checks and are dropped
            // after the test.
            id = R.id.progress_bar;
            if (ViewBindings.<ProgressBar>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.ll_content;
            if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // Each layout is found just before the icon that follows it, so a missing ll_first is
            // reported ahead of a missing iv_voice.
            id = R.id.ll_first;
            LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }
            id = R.id.iv_voice;
            AppCompatImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
            if (ivVoice == null) {
                break missingId;
            }
            id = R.id.ll_second;
            LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }
            id = R.id.iv_copy;
            AppCompatImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
            if (ivCopy == null) {
                break missingId;
            }
            id = R.id.ll_third;
            LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdLayout == null) {
                break missingId;
            }
            id = R.id.iv_favorite;
            AppCompatImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
            if (ivFavorite == null) {
                break missingId;
            }
            id = R.id.ll_fourth;
            LinearLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
            if (fourthLayout == null) {
                break missingId;
            }
            id = R.id.iv_share;
            AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }
            // fl_content is searched after all four groups; if any earlier id is missing, this
            // lookup never runs.
            id = R.id.fl_content;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }
            id = R.id.iv_full;
            AppCompatImageView ivFull = ViewBindings.findChildViewById(rootView, id);
            if (ivFull == null) {
                break missingId;
            }
            // iv_extra is the last lookup, so reaching the constructor means all sixteen ids were
            // found.
            id = R.id.iv_extra;
            AppCompatImageView ivExtra = ViewBindings.findChildViewById(rootView, id);
            if (ivExtra == null) {
                break missingId;
            }
            // Arguments follow the constructor's order, not the lookup order above. The cast
            // requires a CardView root; any other root throws ClassCastException.
            return new ItemPhraseDetailBinding((CardView) rootView, frameLayout, ivCopy, ivFavorite, ivFull, ivExtra, ivShare, ivVoice, firstLayout, secondLayout, thirdLayout, fourthLayout, tvText, tvResult);
        }
        // With cl_content absent, id is still R.id.cl_content here and the message ends in the
        // form package:id/cl_content.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
