/*
 * Binds the weather unit menu layout, its root FrameLayout and the RecyclerView inside it, so
 * callers hold the list without doing id lookups. inflate creates the view tree and passes its
 * root to bind, which either finds content_view and returns a binding or throws with that id's
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/popup_weather_unit.xml, the unit menu of the weather screen (WeatherViewCallback
 * inflates it as EditRowBinding).
 */
public final class PopupWeatherUnitBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView contentView;

    public PopupWeatherUnitBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView contentView) {
        this.rootView = rootView;
        this.contentView = contentView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupWeatherUnitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupWeatherUnitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with parent and false only borrows the parent's layout params. The following
        // addView does the attaching, so parent may be null whenever attachToParent is false.
        View root = inflater.inflate(R.layout.popup_weather_unit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupWeatherUnitBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // content_view is the only required child, so the exception below can only ever name that
        // id.
        missingId: {
            id = R.id.content_view;
            RecyclerView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            return new PopupWeatherUnitBinding((FrameLayout) rootView, contentView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
