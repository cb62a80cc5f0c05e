/*
 * One binding class serves several row layouts, told apart by kind. bind produces kind 3 from a
 * FrameLayout root, inflate produces kind 2 from a LinearLayout root, and the constructors allow
 * kind 1 or any caller-chosen value. getRoot chooses, per kind, which stored view is the root:
 * layout for every kind except 3, which returns firstView.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SwitchRowBinding implements ViewBinding {
    /**
     * 0 and 1 cast layout to ConstraintLayout; 2 and any unknown value cast layout to
     * LinearLayout; 3 returns firstView as a FrameLayout.
     */
    public final int kind;

    @NonNull
    public final ViewGroup layout;

    @NonNull
    public final View firstView;

    @NonNull
    public final View secondView;

    public SwitchRowBinding(@NonNull ViewGroup layout, @NonNull View firstView,
            @NonNull View secondView, int kind) {
        this.kind = kind;
        this.layout = layout;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    /**
     * For kind 3 the FrameLayout root goes in firstView and its ConstraintLayout child in layout.
     * That is why getRoot reads firstView for this kind.
     */
    public SwitchRowBinding(@NonNull FrameLayout firstView, @NonNull ConstraintLayout layout,
            @NonNull TextView secondView) {
        this.kind = 3;
        this.firstView = firstView;
        this.layout = layout;
        this.secondView = secondView;
    }

    /**
     * Kind 1 keeps the ConstraintLayout root in layout, a nested ConstraintLayout in secondView
     * and a FrameLayout in firstView.
     */
    public SwitchRowBinding(@NonNull ConstraintLayout layout, @NonNull ConstraintLayout secondView,
            @NonNull FrameLayout firstView) {
        this.kind = 1;
        this.layout = layout;
        this.secondView = secondView;
        this.firstView = firstView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        switch (this.kind) {
            case 0:
              return (ConstraintLayout) layout;
            case 1:
              return (ConstraintLayout) layout;
            case 2:
              return (LinearLayout) layout;
            case 3:
              return (FrameLayout) firstView;
            default:
              return (LinearLayout) layout;
        }
    }

    @NonNull
    public static SwitchRowBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup stores its id before breaking out, so the message always names the
        // first view that is absent.
        missingId: {
            ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362520);
            if (content == null) {
                id = 2131362520;
                break missingId;
            }
            TextView titleRow = (TextView) ViewBindings.findChildViewById(rootView, 2131364005);
            if (titleRow != null) {
                return new SwitchRowBinding((FrameLayout) rootView, content, titleRow);
            }
            id = 2131364005;
        }
        String idName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }

    @NonNull
    public static SwitchRowBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent) {
        // Inflated against parent for layout parameters but not attached. The root must be a
        // LinearLayout for the kind 2 binding built below.
        View root = inflater.inflate(2131558901, parent, false);
        int id;
        missingId: {
            LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(root, 2131363261);
            if (content == null) {
                id = 2131363261;
                break missingId;
            }
            SwitchCompat switchRow = (SwitchCompat) ViewBindings.findChildViewById(root, 2131363794);
            if (switchRow != null) {
                // The LinearLayout child becomes firstView and the switch becomes secondView. Kind
                // 2 makes getRoot return the inflated root.
                return new SwitchRowBinding((LinearLayout) root, content, switchRow, 2);
            }
            id = 2131363794;
        }
        String idName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
