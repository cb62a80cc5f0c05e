/*
 * Binds the views of the start layout to typed fields. inflate inflates without attaching,
 * attaches to the parent only when asked, and hands the root to bind. bind requires six bubble
 * images and four more views in a fixed order. It keeps only the last four and throws a
 * NullPointerException naming the first id it cannot find.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binding for res/layout/activity_start.xml.
 */
public final class ActivityStartBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Holds the view with id iv_icon.
     */
    @NonNull
    public final AppCompatImageView logo;

    @NonNull
    public final ProgressBar progressbar;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    /**
     * Parameters are in the same order as the fields and as bind passes them.
     */
    public ActivityStartBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView logo,
            @NonNull ProgressBar progressbar, @NonNull TextView title, @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.logo = logo;
        this.progressbar = progressbar;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflater from attaching; the parent still shapes the layout params, and
        // the addView below attaches once when asked.
        View root = inflater.inflate(R.layout.activity_start, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStartBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // Each failed lookup breaks out with id naming that view, so the message after the block
        // reports the first one missing.
        missingId: {
            // The bubble images only have to exist; bind checks each and discards the result, so
            // no field holds them.
            id = R.id.bubble1;
            if (ViewBindings.<AppCompatImageView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.bubble2;
            if (ViewBindings.<AppCompatImageView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.bubble3;
            if (ViewBindings.<AppCompatImageView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.bubble5;
            if (ViewBindings.<AppCompatImageView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.bubble6;
            if (ViewBindings.<AppCompatImageView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.bubble7;
            if (ViewBindings.<AppCompatImageView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // The four views from here on are kept; each is checked before the next lookup, so a
            // missing one stops the rest.
            id = R.id.iv_icon;
            AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }
            id = R.id.progressbar;
            ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
            if (progressbar == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            // All ten lookups succeeded; the cast throws ClassCastException if the root is not a
            // ConstraintLayout.
            return new ActivityStartBinding((ConstraintLayout) rootView, logo, progressbar, title, subtitle);
        }
        // getResourceName maps the numeric id to its package:type/entry name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
