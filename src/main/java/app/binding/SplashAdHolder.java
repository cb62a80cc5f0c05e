/*
 * Binds the tab item layout: a LinearLayout root holding a title text and an indicator view.
 * inflate creates the tree and calls bind. bind looks up the title and then the indicator, and
 * either returns the binding or throws with the name of the first missing id.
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
 * Binding for res/layout/item_news_tab.xml, a category tab of the news list (TabListAdapter builds it
 * under this name; app.floating.ItemHolder names it databinding.ItemTabBinding).
 */
public final class SplashAdHolder implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vIndicator;

    public SplashAdHolder(@NonNull LinearLayout rootView, @NonNull TextView tvTitle,
            @NonNull View vIndicator) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.vIndicator = vIndicator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SplashAdHolder inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SplashAdHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToParent true the parent must be non-null, since addView is called on it
        // right after inflation.
        View root = inflater.inflate(R.layout.item_news_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplashAdHolder bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        missingId: {
            // The field is tvTitle but its id is tv_tab_title, so renaming the id in the layout
            // means updating this lookup.
            id = R.id.tv_tab_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.v_indicator;
            View vIndicator = ViewBindings.findChildViewById(rootView, id);
            if (vIndicator == null) {
                break missingId;
            }
            // Fails with ClassCastException if the layout's root element is not a LinearLayout.
            return new SplashAdHolder((LinearLayout) rootView, tvTitle, vIndicator);
        }
        // Reached only through a break, when id holds tv_tab_title or v_indicator, whichever was
        // missing first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
