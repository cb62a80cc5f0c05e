/*
 * Binds the quit dialog layout, giving typed fields for its message text, an ad container, two
 * plain views, and cancel and confirm buttons. Callers either inflate through one of the inflate
 * overloads or call bind on an existing tree. bind resolves all six children by id before it
 * constructs the binding, so no child field of a returned binding is null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/dialog_quit.xml.
 */
public final class QuitDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final FrameLayout flAd;

    /**
     * Typed as a plain View, so no widget-specific methods are available, and bind only requires
     * that the view exists.
     */
    @NonNull
    public final View vBannerLine;

    @NonNull
    public final View vBannerLine1;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnConfirm;

    public QuitDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent,
            @NonNull FrameLayout flAd, @NonNull View vBannerLine, @NonNull View vBannerLine1,
            @NonNull TextView btnCancel, @NonNull TextView btnConfirm) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.flAd = flAd;
        this.vBannerLine = vBannerLine;
        this.vBannerLine1 = vBannerLine1;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuitDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuitDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params during inflation. The root is attached by the addView
        // below when attachToParent is true, and parent is read for that purpose only in that
        // case.
        View root = inflater.inflate(R.layout.dialog_quit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuitDialogBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // Lookups run in field order, and the first one that returns null ends the block. For
        // example, if tv_content and fl_ad are present but v_banner_line is absent, id is left at
        // R.id.v_banner_line and that name appears in the exception.
        missingId: {
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }
            id = R.id.fl_ad;
            FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
            if (flAd == null) {
                break missingId;
            }
            id = R.id.v_banner_line;
            View vBannerLine = ViewBindings.findChildViewById(rootView, id);
            if (vBannerLine == null) {
                break missingId;
            }
            id = R.id.v_banner_line_1;
            View vBannerLine1 = ViewBindings.findChildViewById(rootView, id);
            if (vBannerLine1 == null) {
                break missingId;
            }
            id = R.id.btn_cancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }
            id = R.id.btn_confirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }
            // The root must be a LinearLayout for this cast to succeed; otherwise a
            // ClassCastException is thrown instead of the missing-view error.
            return new QuitDialogBinding((LinearLayout) rootView, tvContent, flAd, vBannerLine, vBannerLine1, btnCancel, btnConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
