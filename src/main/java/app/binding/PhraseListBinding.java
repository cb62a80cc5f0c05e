/*
 * Holds the phrase list fragment's views: a language text and a RecyclerView. inflate creates the
 * layout and passes its root to bind. bind finds the two children and throws naming whichever is
 * missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/fragment_phrase_list.xml.
 */
public final class PhraseListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvLang;

    /**
     * bind only finds the list and sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Stores the given views without checking them.
     */
    public PhraseListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLang,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.tvLang = tvLang;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhraseListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhraseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so that the fragment root, not the parent, reaches bind.
        View root = inflater.inflate(R.layout.fragment_phrase_list, parent, false);
        // A true value requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhraseListBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // tv_lang is checked before recycler_view, so it is the one named when both are absent.
        missingId: {
            id = R.id.tv_lang;
            TextView tvLang = ViewBindings.findChildViewById(rootView, id);
            if (tvLang == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // Casts the root to LinearLayout; a root of another type throws ClassCastException.
            return new PhraseListBinding((LinearLayout) rootView, tvLang, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
