/*
 * Holds the views of one language-list row after the layout is inflated: the inner clRoot
 * container, the name and default labels and the check image. inflate builds the view tree and
 * hands it to bind. bind finds the four children in a fixed order and stops at the first absent
 * one, throwing with its resource name, so a returned binding has every field set.
 */
package app.binding;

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
 * Binding for res/layout/item_language_setting.xml, a row of the app-language list (LanguageAdapter builds
 * it under this name).
 */
public final class ConfigSource implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvDefault;

    @NonNull
    public final AppCompatImageView ivCheck;

    /**
     * Arguments come in a different order from the fields: ivCheck precedes tvDefault and tvName,
     * so two TextViews can be swapped without a compile error if a call lists them in field order.
     */
    public ConfigSource(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot,
            @NonNull AppCompatImageView ivCheck, @NonNull TextView tvDefault, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.ivCheck = ivCheck;
        this.tvDefault = tvDefault;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfigSource inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfigSource inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is created with its parent given but not attached, so layout params come from
        // the parent; a true attachToParent needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.item_language_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfigSource bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // Lookups run cl_root, tv_name, tv_default, iv_check. If tv_default is absent, id still
        // holds R.id.tv_default at the break, and the message ends with a resource name of the
        // form package:id/tv_default.
        missingId: {
            id = R.id.cl_root;
            ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
            if (clRoot == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tv_default;
            TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
            if (tvDefault == null) {
                break missingId;
            }
            id = R.id.iv_check;
            AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new ConfigSource((ConstraintLayout) rootView, clRoot, ivCheck, tvDefault, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
