/*
 * Binds the notification test screen's layout to typed fields. inflate builds the view tree from
 * the layout, and bind then looks up six text views under the root and wraps them with the root. A
 * layout that lacks any of the six views, or has a root that is not a ScrollView, fails inside
 * bind, so a returned binding never holds a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/activity_noti_test.xml (NotiTestActivity builds it).
 */
public final class ActivityNotiTestBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final TextView noti1;

    @NonNull
    public final TextView noti2;

    @NonNull
    public final TextView noti3;

    @NonNull
    public final TextView noti4;

    @NonNull
    public final TextView noti5;

    @NonNull
    public final TextView noti6;

    public ActivityNotiTestBinding(@NonNull ScrollView rootView, @NonNull TextView noti1,
            @NonNull TextView noti2, @NonNull TextView noti3, @NonNull TextView noti4,
            @NonNull TextView noti5, @NonNull TextView noti6) {
        this.rootView = rootView;
        this.noti1 = noti1;
        this.noti2 = noti2;
        this.noti3 = noti3;
        this.noti4 = noti4;
        this.noti5 = noti5;
        this.noti6 = noti6;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNotiTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNotiTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets the parent so the root receives layout params from it, but attaching
        // is passed as false. This keeps the returned view the layout's own root, since inflating
        // with attach set would return the parent instead.
        View root = inflater.inflate(R.layout.activity_noti_test, parent, false);
        if (attachToParent) {
            // This runs only when attachToParent is true, which requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNotiTestBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // Each lookup sets id before it searches, so a break leaves id pointing at the view that
        // was not found. The only normal way out of this block is the return at its end.
        missingId: {
            id = R.id.noti_1;
            TextView noti1 = ViewBindings.findChildViewById(rootView, id);
            if (noti1 == null) {
                break missingId;
            }
            id = R.id.noti_2;
            TextView noti2 = ViewBindings.findChildViewById(rootView, id);
            if (noti2 == null) {
                break missingId;
            }
            id = R.id.noti_3;
            TextView noti3 = ViewBindings.findChildViewById(rootView, id);
            if (noti3 == null) {
                break missingId;
            }
            id = R.id.noti_4;
            TextView noti4 = ViewBindings.findChildViewById(rootView, id);
            if (noti4 == null) {
                break missingId;
            }
            id = R.id.noti_5;
            TextView noti5 = ViewBindings.findChildViewById(rootView, id);
            if (noti5 == null) {
                break missingId;
            }
            id = R.id.noti_6;
            TextView noti6 = ViewBindings.findChildViewById(rootView, id);
            if (noti6 == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a ScrollView; any other root type throws
            // ClassCastException here.
            return new ActivityNotiTestBinding((ScrollView) rootView, noti1, noti2, noti3, noti4, noti5, noti6);
        }
        // getResourceName returns the full name, such as "<package>:id/noti_4" when only the
        // fourth view is missing. The message therefore points at the exact layout id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
