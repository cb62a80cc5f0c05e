/*
 * Binds the media projection screen's layout: inflate builds the view tree and hands its root to
 * bind. bind finds the three required TextViews by id and returns them in a new instance together
 * with the root. It stops at the first view it cannot find and throws a NullPointerException
 * naming that id's resource, so a layout missing any of them fails at bind time rather than later.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/activity_media_projection_create.xml (MediaProjectionCreateActivity).
 */
public final class MediaProjectionCreateBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView btnScreenShot;

    @NonNull
    public final TextView btnScreenCast;

    @NonNull
    public final TextView btnScreenRecord;

    public MediaProjectionCreateBinding(@NonNull FrameLayout rootView, @NonNull TextView btnScreenShot,
            @NonNull TextView btnScreenCast, @NonNull TextView btnScreenRecord) {
        this.rootView = rootView;
        this.btnScreenShot = btnScreenShot;
        this.btnScreenCast = btnScreenCast;
        this.btnScreenRecord = btnScreenRecord;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MediaProjectionCreateBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root is inflated without a container's layout params and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MediaProjectionCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Never attaches during inflation; when asked, it adds the root to parent afterwards,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_media_projection_create, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MediaProjectionCreateBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // A break out of this block leaves id set to the lookup that failed; only the return
        // inside ends without throwing.
        missingId: {
            id = R.id.btn_screen_shot;
            TextView btnScreenShot = ViewBindings.findChildViewById(rootView, id);
            if (btnScreenShot == null) {
                break missingId;
            }
            id = R.id.btn_screen_cast;
            TextView btnScreenCast = ViewBindings.findChildViewById(rootView, id);
            if (btnScreenCast == null) {
                break missingId;
            }
            id = R.id.btn_screen_record;
            TextView btnScreenRecord = ViewBindings.findChildViewById(rootView, id);
            if (btnScreenRecord == null) {
                break missingId;
            }
            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new MediaProjectionCreateBinding((FrameLayout) rootView, btnScreenShot, btnScreenCast, btnScreenRecord);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
