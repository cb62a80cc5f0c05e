/*
 * Holds typed references to the views of one phrase group card so callers do not repeat id
 * lookups. Both inflate overloads end in bind, which searches for each required child by id in a
 * fixed order. It either builds the binding or throws, naming the first id it could not find. Two
 * extra fields point at the same list and icon objects as rvDetails and ivExtra, so either name
 * reaches one view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/item_phrase_group.xml (GroupAdapter builds it). MultiActionFunction1 names it
 * ListLayoutBinding and calls the list rvList and the expand icon toggleIcon.
 */
public final class ItemPhraseGroupBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatImageView ivExtra;

    @NonNull
    public final RecyclerView rvDetails;

    /** The same view as {@link #rvDetails}, under the name some callers use. */
    @NonNull
    public final RecyclerView rvList;

    /** The same view as {@link #ivExtra}, under the name some callers use. */
    @NonNull
    public final AppCompatImageView toggleIcon;

    /**
     * Parameter order differs from field order: ivExtra and rvDetails come before tvTitle, so a
     * caller building this directly must pass them in that order.
     */
    public ItemPhraseGroupBinding(@NonNull CardView rootView, @NonNull AppCompatImageView ivIcon,
            @NonNull AppCompatImageView ivExtra, @NonNull RecyclerView rvDetails,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.ivExtra = ivExtra;
        this.rvDetails = rvDetails;
        this.tvTitle = tvTitle;
        // These are reference copies, not new views, so a listener or adapter set through rvList
        // or toggleIcon is the one on rvDetails or ivExtra.
        this.rvList = rvDetails;
        this.toggleIcon = ivExtra;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPhraseGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPhraseGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is passed as false, so the call returns the inflated CardView itself. A
        // given parent only supplies layout params for it, and attaching happens below.
        View root = inflater.inflate(R.layout.item_phrase_group, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent this throws NullPointerException, so true
            // needs a parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPhraseGroupBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // Each step sets id before its search, so a break leaves id on the view that failed.
        // cl_content and ll_content must exist for the binding to succeed, but no field keeps
        // them.
        missingId: {
            id = R.id.cl_content;
            if (ViewBindings.<ConstraintLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.iv_icon;
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }
            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.iv_extra;
            AppCompatImageView ivExtra = ViewBindings.findChildViewById(rootView, id);
            if (ivExtra == null) {
                break missingId;
            }
            id = R.id.ll_content;
            if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView rvDetails = ViewBindings.findChildViewById(rootView, id);
            if (rvDetails == null) {
                break missingId;
            }
            // Assumes the layout root is a CardView; another root type throws ClassCastException
            // here.
            return new ItemPhraseGroupBinding((CardView) rootView, ivIcon, ivExtra, rvDetails, tvTitle);
        }
        // Converts the failed numeric id into its full resource name, so a missing tv_title is
        // reported by that name rather than by a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
