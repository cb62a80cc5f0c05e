/*
 * Binds the item_wordle_guess layout, a LinearLayout row with two TextViews found by the ids
 * tv_count and tv_hint. Both inflate overloads inflate without attaching, add the row to the
 * parent themselves when asked, and pass it to bind. bind looks the two views up in order and
 * returns a binding holding both. If a view is absent, it throws NullPointerException naming the
 * first id not found.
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

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/item_wordle_guess.xml, one bar of the guess distribution on the result page
 * (GuessRowBinder binds each child of ActivityWordleResultBinding.guess; it names this RelativeRootBinding).
 */
public final class ItemWordleGuessBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvHint;

    /**
     * Both texts are stored as given; only bind checks that they exist.
     */
    public ItemWordleGuessBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCount,
            @NonNull TextView tvHint) {
        this.rootView = rootView;
        this.tvCount = tvCount;
        this.tvHint = tvHint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWordleGuessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWordleGuessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps the LinearLayout as the returned view; a parent only supplies
        // its layout params here.
        View root = inflater.inflate(R.layout.item_wordle_guess, parent, false);
        if (attachToParent) {
            // Passing true with a null parent throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWordleGuessBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // tv_count is searched first, so if both views are missing the message names tv_count and
        // never tv_hint.
        missingId: {
            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }
            id = R.id.tv_hint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }
            // Requires a LinearLayout root; any other root class throws ClassCastException.
            return new ItemWordleGuessBinding((LinearLayout) rootView, tvCount, tvHint);
        }
        // Resolves the numeric id of the failed lookup to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
