/*
 * Binds the full-screen phrase layout: inflate builds the tree and passes its root to bind, which
 * looks up the back icon, the content text and the voice icon by id, in that order. All three are
 * required; the first one not found stops the lookup, and bind throws a NullPointerException with
 * that id's resource name. The constructor stores the voice icon twice, as ivVoice and ivSpeak, so
 * both fields always hold the same view.
 */
package binding;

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

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/activity_phrase_full.xml (PhraseFullActivity). ActionClickListener names it
 * app.binding.PhraseFullBinding and calls the speaker icon ivSpeak.
 */
public final class PhraseFullBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final AppCompatImageView ivVoice;

    /** The same view as {@link #ivVoice}, under the name some callers use. */
    @NonNull
    public final AppCompatImageView ivSpeak;

    public PhraseFullBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivBack,
            @NonNull TextView tvContent, @NonNull AppCompatImageView ivVoice) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvContent = tvContent;
        this.ivVoice = ivVoice;
        // Same reference as ivVoice, so a listener set through either name lands on one view.
        this.ivSpeak = ivVoice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhraseFullBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhraseFullBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_phrase_full, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true; the root is added after
            // inflation, not during it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhraseFullBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // Example: if iv_voice is absent, id still holds R.id.iv_voice at the break, and the back
        // icon and text already found are dropped.
        missingId: {
            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }
            id = R.id.iv_voice;
            AppCompatImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
            if (ivVoice == null) {
                break missingId;
            }
            // Casts the root to ConstraintLayout; a different root type throws here.
            return new PhraseFullBinding((ConstraintLayout) rootView, ivBack, tvContent, ivVoice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
