/*
 * Wraps the views of the activity_about layout in final fields, so callers reach them without
 * calling findViewById. inflate builds the view tree and hands it to bind. bind looks up each
 * required child in a fixed order and passes seven of them to the constructor. The constructor
 * then resolves two more fields itself through requireView. A missing view at either stage ends in
 * a NullPointerException that names the resource, so a returned binding has every field non-null,
 * and getRoot returns the same root that the lookups searched.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;
import com.easy.all.language.translate.ui.base.widget.FlowLayout;

/**
 * Binding for res/layout/activity_about.xml (AboutActivity builds it). AboutClickListener names this
 * layout AboutBinding; ivUpdateDot, which the constructor does not take, is looked up by it.
 */
public final class ActivityAboutBinding implements ViewBinding {
    /**
     * The view given to bind, cast to ConstraintLayout; it is both the search root for every
     * lookup and what getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatTextView version;

    @NonNull
    public final TextView tvUpdate;

    /**
     * Not a constructor argument: requireView fills it in from rootView, so even a binding built
     * directly needs iv_update_dot in the tree.
     */
    @NonNull
    public final AppCompatImageView ivUpdateDot;

    @NonNull
    public final TextView tvFree;

    @NonNull
    public final FlowLayout flowTabLayout;

    @NonNull
    public final AppCompatTextView tvFirst;

    @NonNull
    public final AppCompatTextView tvThree;

    /**
     * Stores the seven given views, then searches rootView for iv_update_dot and flowTabLayout.
     * Those two lookups come last and throw if absent, so passing bind's checks alone does not
     * guarantee a binding.
     */
    public ActivityAboutBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivBack,
            @NonNull AppCompatTextView tvFirst, @NonNull TextView tvFree, @NonNull AppCompatTextView tvThree,
            @NonNull TextView tvUpdate, @NonNull AppCompatTextView version) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvFirst = tvFirst;
        this.tvFree = tvFree;
        this.tvThree = tvThree;
        this.tvUpdate = tvUpdate;
        this.version = version;
        this.ivUpdateDot = requireView(rootView, R.id.iv_update_dot);
        this.flowTabLayout = requireView(rootView, R.id.flowTabLayout);
    }

    /** Looks up a view that the caller-built constructor does not take. */
    @NonNull
    private static <T extends View> T requireView(@NonNull View rootView, int id) {
        // The generic result is unchecked here; a view of another class under this id surfaces as
        // a ClassCastException at the caller's field assignment, not in this method.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName gives the full package:id/name form, so the message points at the
            // layout entry rather than at a raw integer.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, leaving the caller to place the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates detached and adds the root by hand afterwards, so bind runs on the same
        // tree either way; parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // Each failed lookup breaks out of this block with id still holding the id that failed,
        // and only a complete pass reaches the return. For example, if tvUpdate is absent, id is
        // R.id.tvUpdate when control falls to the throw below, and tvFree and every later id are
        // never searched.
        missingId: {
            id = R.id.ivBack;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            // ivTips, like tvTwo, tvAlways, tvNormal and vsPremium below, must exist but is not
            // kept; because the result is only compared with null, its view class is never
            // checked.
            id = R.id.ivTips;
            if (ViewBindings.<AppCompatImageView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.version;
            AppCompatTextView version = ViewBindings.findChildViewById(rootView, id);
            if (version == null) {
                break missingId;
            }
            id = R.id.tvUpdate;
            TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdate == null) {
                break missingId;
            }
            id = R.id.tvFree;
            TextView tvFree = ViewBindings.findChildViewById(rootView, id);
            if (tvFree == null) {
                break missingId;
            }
            id = R.id.tvFirst;
            AppCompatTextView tvFirst = ViewBindings.findChildViewById(rootView, id);
            if (tvFirst == null) {
                break missingId;
            }
            id = R.id.tvTwo;
            if (ViewBindings.<AppCompatTextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tvThree;
            AppCompatTextView tvThree = ViewBindings.findChildViewById(rootView, id);
            if (tvThree == null) {
                break missingId;
            }
            id = R.id.tvAlways;
            if (ViewBindings.<AppCompatTextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tvNormal;
            if (ViewBindings.<AppCompatTextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.vsPremium;
            if (ViewBindings.<ViewStub>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // The cast throws ClassCastException when the layout's root is not a ConstraintLayout;
            // the constructor then runs its own two lookups.
            return new ActivityAboutBinding((ConstraintLayout) rootView, ivBack, tvFirst, tvFree, tvThree, tvUpdate, version);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
