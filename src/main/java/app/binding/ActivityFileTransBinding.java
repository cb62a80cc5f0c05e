/*
 * Connects the views of the activity_file_trans layout to typed final fields, so callers reach
 * them without their own lookups. inflate builds the view tree from the layout resource and hands
 * its root to bind. bind looks up twelve child views by id in a fixed order and passes them, with
 * the root, to the constructor. If any lookup returns null, bind stops at that point and throws
 * with the resource name of the failing id, so no instance is ever built with a missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/activity_file_trans.xml (the document translate screen, FileTransActivity).
 */
public final class ActivityFileTransBinding implements ViewBinding {
    /**
     * Root of the tree and the value of getRoot; bind casts the view it receives to
     * ConstraintLayout, so the layout's top element must be one.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final TextView tvFileName;

    @NonNull
    public final TextView tvLangSrc;

    @NonNull
    public final TextView tvLangDst;

    @NonNull
    public final TextView tvTranslate;

    @NonNull
    public final LinearLayout llProgress;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final FrameLayout flResult;

    @NonNull
    public final TextView tvPickOther;

    @NonNull
    public final FrameLayout flGuide;

    @NonNull
    public final TextView tvGuideTranslate;

    /**
     * Stores the references as given, with no checks; when called from bind, every argument has
     * already been found non-null, and direct callers carry that duty themselves.
     */
    public ActivityFileTransBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivBack, @NonNull TextView tvFileName, @NonNull TextView tvLangSrc, @NonNull TextView tvLangDst, @NonNull TextView tvTranslate, @NonNull LinearLayout llProgress, @NonNull ProgressBar progressBar, @NonNull TextView tvProgress, @NonNull FrameLayout flResult, @NonNull TextView tvPickOther, @NonNull FrameLayout flGuide, @NonNull TextView tvGuideTranslate) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvFileName = tvFileName;
        this.tvLangSrc = tvLangSrc;
        this.tvLangDst = tvLangDst;
        this.tvTranslate = tvTranslate;
        this.llProgress = llProgress;
        this.progressBar = progressBar;
        this.tvProgress = tvProgress;
        this.flResult = flResult;
        this.tvPickOther = tvPickOther;
        this.flGuide = flGuide;
        this.tvGuideTranslate = tvGuideTranslate;
    }

    /**
     * Returns the root stored at construction, for code that holds the binding only as a
     * ViewBinding.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout params from a parent
     * until it is added to one.
     */
    @NonNull
    public static ActivityFileTransBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFileTransBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed while attachToParent is forced to false, so the inflater can build
        // the root's layout params from the parent's type; attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_file_trans, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, so a caller asking to attach must pass a
            // non-null parent.
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws after the root has already been
        // added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityFileTransBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // Each step sets id before its lookup, so on break id names the view that was not found.
        // For example, if tv_lang_src is absent, iv_back and tv_file_name are found, id holds
        // R.id.tv_lang_src, and the message names that entry.
        missingId: {
            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.tv_file_name;
            TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
            if (tvFileName == null) {
                break missingId;
            }
            id = R.id.tv_lang_src;
            TextView tvLangSrc = ViewBindings.findChildViewById(rootView, id);
            if (tvLangSrc == null) {
                break missingId;
            }
            id = R.id.tv_lang_dst;
            TextView tvLangDst = ViewBindings.findChildViewById(rootView, id);
            if (tvLangDst == null) {
                break missingId;
            }
            id = R.id.tv_translate;
            TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
            if (tvTranslate == null) {
                break missingId;
            }
            id = R.id.ll_progress;
            LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
            if (llProgress == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.tv_progress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }
            id = R.id.fl_result;
            FrameLayout flResult = ViewBindings.findChildViewById(rootView, id);
            if (flResult == null) {
                break missingId;
            }
            id = R.id.tv_pick_other;
            TextView tvPickOther = ViewBindings.findChildViewById(rootView, id);
            if (tvPickOther == null) {
                break missingId;
            }
            id = R.id.fl_guide;
            FrameLayout flGuide = ViewBindings.findChildViewById(rootView, id);
            if (flGuide == null) {
                break missingId;
            }
            id = R.id.tv_guide_translate;
            TextView tvGuideTranslate = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideTranslate == null) {
                break missingId;
            }
            // Reached only when all twelve lookups succeed; if rootView is not a ConstraintLayout,
            // the cast throws ClassCastException instead.
            return new ActivityFileTransBinding((ConstraintLayout) rootView, ivBack, tvFileName, tvLangSrc, tvLangDst, tvTranslate, llProgress, progressBar, tvProgress, flResult, tvPickOther, flGuide, tvGuideTranslate);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, which makes
        // the thrown message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
