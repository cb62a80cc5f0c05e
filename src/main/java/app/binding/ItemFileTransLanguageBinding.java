/*
 * Binds the item_file_trans_language layout: a LinearLayout root with a name TextView and a
 * selection image. inflate builds the tree and hands the root to bind. bind finds tv_name, then
 * iv_selected, and throws with the resource name of the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/item_file_trans_language.xml (one language on FileTransLanguageActivity).
 */
public final class ItemFileTransLanguageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final AppCompatImageView ivSelected;

    /**
     * Argument order matches bind's lookup order. The two children differ in type, so swapping
     * them would not compile.
     */
    public ItemFileTransLanguageBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull AppCompatImageView ivSelected) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.ivSelected = ivSelected;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFileTransLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFileTransLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so parent only supplies layout params. The add on the next
        // line needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_file_trans_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFileTransLanguageBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        missingId: {
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.iv_selected;
            // The found view must be an AppCompatImageView or a subclass. The generic lookup casts
            // on assignment, so a plain ImageView here throws ClassCastException.
            AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }
            // The cast requires the layout root to be a LinearLayout; any other root class throws
            // ClassCastException.
            return new ItemFileTransLanguageBinding((LinearLayout) rootView, tvName, ivSelected);
        }
        // If only iv_selected is missing, id was overwritten at the second step, so the message
        // names iv_selected.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
