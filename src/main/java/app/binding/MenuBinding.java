/*
 * Binds the floating ball with its four-entry menu. inflate builds the views, and bind checks
 * seven ids under the FloatingLayout root in order, keeping five of them as fields. iv_menu_bg and
 * iv_menu_arrow are required but not stored, so a layout missing either one still fails with the
 * missing-id exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;
import com.easy.all.language.translate.widget.FloatingLayout;

/**
 * Binding for res/layout/layout_main_floating_button.xml, the floating ball with its menu (UnitSettings
 * builds it).
 */
public final class MenuBinding implements ViewBinding {
    @NonNull
    public final FloatingLayout rootView;

    @NonNull
    public final LinearLayout btn1;

    @NonNull
    public final LinearLayout btn2;

    @NonNull
    public final LinearLayout btn3;

    @NonNull
    public final LinearLayout btn4;

    @NonNull
    public final AppCompatImageView btnFloating;

    /**
     * btn1 to btn4 are four parameters of one type. Their order here must match btn_1 to btn_4 in
     * bind, because a swap compiles silently.
     */
    public MenuBinding(@NonNull FloatingLayout rootView, @NonNull LinearLayout btn1,
            @NonNull LinearLayout btn2, @NonNull LinearLayout btn3, @NonNull LinearLayout btn4,
            @NonNull AppCompatImageView btnFloating) {
        this.rootView = rootView;
        this.btn1 = btn1;
        this.btn2 = btn2;
        this.btn3 = btn3;
        this.btn4 = btn4;
        this.btnFloating = btnFloating;
    }

    @Override
    @NonNull
    public FloatingLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment happens by hand below, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_main_floating_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        missingId: {
            id = R.id.iv_menu_bg;
            // The explicit type argument is needed because the result is only null-checked, never
            // assigned. The check alone makes iv_menu_bg mandatory.
            if (ViewBindings.<AppCompatImageView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.btn_1;
            LinearLayout btn1 = ViewBindings.findChildViewById(rootView, id);
            if (btn1 == null) {
                break missingId;
            }
            id = R.id.btn_2;
            LinearLayout btn2 = ViewBindings.findChildViewById(rootView, id);
            if (btn2 == null) {
                break missingId;
            }
            id = R.id.btn_3;
            LinearLayout btn3 = ViewBindings.findChildViewById(rootView, id);
            if (btn3 == null) {
                break missingId;
            }
            id = R.id.btn_4;
            LinearLayout btn4 = ViewBindings.findChildViewById(rootView, id);
            if (btn4 == null) {
                break missingId;
            }
            id = R.id.iv_menu_arrow;
            if (ViewBindings.<AppCompatImageView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // Checked last, after the menu views. If both iv_menu_arrow and btn_floating are
            // missing, only iv_menu_arrow is named.
            id = R.id.btn_floating;
            AppCompatImageView btnFloating = ViewBindings.findChildViewById(rootView, id);
            if (btnFloating == null) {
                break missingId;
            }
            // The cast needs the root to be a FloatingLayout; otherwise ClassCastException is
            // thrown.
            return new MenuBinding((FloatingLayout) rootView, btn1, btn2, btn3, btn4, btnFloating);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
