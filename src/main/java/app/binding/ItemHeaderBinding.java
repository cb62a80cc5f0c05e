/*
 * Binds a header row layout whose ConstraintLayout root also serves as its content container.
 * inflate always inflates without a parent and looks up six children in a fixed order. It then
 * either builds the binding or throws, naming the first missing id.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * When built by inflate this is the same object as rootView, because inflate passes the root
     * for both parameters.
     */
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final TextView stateEnable;

    @NonNull
    public final TextView stateSubscription;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView title;

    @NonNull
    public final AppCompatImageView iconSettings;

    @NonNull
    public final AppCompatImageView imageState;

    /**
     * Parameter order differs from field order: stateEnable comes second and content third.
     * Several parameters are same-typed text or image views, so arguments must follow this list
     * exactly.
     */
    public ItemHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView stateEnable,
            @NonNull ConstraintLayout content, @NonNull AppCompatImageView iconSettings,
            @NonNull AppCompatImageView imageState, @NonNull TextView stateSubscription,
            @NonNull TextView title, @NonNull View divider) {
        this.rootView = rootView;
        this.content = content;
        this.stateEnable = stateEnable;
        this.stateSubscription = stateSubscription;
        this.divider = divider;
        this.title = title;
        this.iconSettings = iconSettings;
        this.imageState = imageState;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the result is never attached, and no container applies layout
        // parameters until a caller adds the root somewhere.
        View root = inflater.inflate(2131558859, null, false);
        int id;
        // Each step stores its id before the lookup, so a break leaves id holding the first view
        // found missing. Success returns from inside the block.
        missingId: {
            id = 2131362470;
            TextView stateEnable = (TextView) ViewBindings.findChildViewById(root, 2131362470);
            if (stateEnable == null) {
                break missingId;
            }
            // The root is cast here, ahead of the remaining lookups. A root of another class
            // therefore fails with ClassCastException rather than with the missing-view message.
            ConstraintLayout content = (ConstraintLayout) root;
            id = 2131363083;
            AppCompatImageView iconSettings = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131363083);
            if (iconSettings == null) {
                break missingId;
            }
            id = 2131363113;
            AppCompatImageView imageState = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131363113);
            if (imageState == null) {
                break missingId;
            }
            id = 2131364009;
            TextView stateSubscription = (TextView) ViewBindings.findChildViewById(root, 2131364009);
            if (stateSubscription == null) {
                break missingId;
            }
            id = 2131364161;
            TextView title = (TextView) ViewBindings.findChildViewById(root, 2131364161);
            if (title == null) {
                break missingId;
            }
            id = 2131364239;
            View divider = ViewBindings.findChildViewById(root, 2131364239);
            if (divider != null) {
                // content is passed twice, once as the root and once as the content container.
                return new ItemHeaderBinding(content, stateEnable, content, iconSettings, imageState, stateSubscription, title, divider);
            }
        }
        String idName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
