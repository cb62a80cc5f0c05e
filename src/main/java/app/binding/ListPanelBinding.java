/*
 * Binds a ConstraintLayout-rooted layout holding image views, text views, a FrameLayout, a
 * LinearLayout and a RecyclerView. inflate inflates without a parent and checks eleven ids in a
 * fixed order, throwing with the resource name of the first one missing. Otherwise it builds a
 * binding whose getRoot returns the root. The constructor can also be called directly when the
 * views are already at hand.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView iconRight;

    /**
     * Filled from the constructor parameter named container; inflate passes the LinearLayout it
     * found as panel.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView headerTitle;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView label;

    @NonNull
    public final AppCompatImageView iconLeft;

    @NonNull
    public final FrameLayout body;

    @NonNull
    public final RecyclerView list;

    /**
     * Typed AppCompatTextView, unlike the other texts, so the view under its id must be of that
     * class or the cast in inflate fails.
     */
    @NonNull
    public final AppCompatTextView emptyText;

    @NonNull
    public final TextView statusText;

    /**
     * Parameter order does not follow field order, and many slots share a type (two image views,
     * several text views). An argument placed in the wrong slot still compiles and binds the wrong
     * view.
     */
    public ListPanelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView headerTitle,
            @NonNull FrameLayout body, @NonNull AppCompatImageView iconLeft,
            @NonNull AppCompatImageView iconRight, @NonNull LinearLayout container,
            @NonNull RecyclerView list, @NonNull TextView label, @NonNull TextView statusText,
            @NonNull AppCompatTextView emptyText, @NonNull View divider) {
        this.rootView = rootView;
        this.iconRight = iconRight;
        this.container = container;
        this.headerTitle = headerTitle;
        this.divider = divider;
        this.label = label;
        this.iconLeft = iconLeft;
        this.body = body;
        this.list = list;
        this.emptyText = emptyText;
        this.statusText = statusText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ListPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is not attached and gets no layout parameters from a
        // container.
        View root = inflater.inflate(2131558441, null, false);
        int id;
        // id is set before each lookup, so a break leaves it naming the first absent view. Every
        // success path returns inside the block, so falling through always ends in the throw.
        missingId: {
            id = 2131362443;
            TextView headerTitle = (TextView) ViewBindings.findChildViewById(root, 2131362443);
            if (headerTitle == null) {
                break missingId;
            }
            id = 2131362555;
            // This view is checked for presence only. A missing one aborts inflate with its id,
            // though the binding keeps no reference to it.
            if ((ConstraintLayout) ViewBindings.findChildViewById(root, 2131362555) == null) {
                break missingId;
            }
            id = 2131362753;
            FrameLayout body = (FrameLayout) ViewBindings.findChildViewById(root, 2131362753);
            if (body == null) {
                break missingId;
            }
            id = 2131363073;
            AppCompatImageView iconLeft = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131363073);
            if (iconLeft == null) {
                break missingId;
            }
            id = 2131363100;
            AppCompatImageView iconRight = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131363100);
            if (iconRight == null) {
                break missingId;
            }
            id = 2131363244;
            LinearLayout panel = (LinearLayout) ViewBindings.findChildViewById(root, 2131363244);
            if (panel == null) {
                break missingId;
            }
            id = 2131363699;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(root, 2131363699);
            if (list == null) {
                break missingId;
            }
            id = 2131363991;
            TextView label = (TextView) ViewBindings.findChildViewById(root, 2131363991);
            if (label == null) {
                break missingId;
            }
            id = 2131364018;
            TextView statusText = (TextView) ViewBindings.findChildViewById(root, 2131364018);
            if (statusText == null) {
                break missingId;
            }
            id = 2131364161;
            AppCompatTextView emptyText = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131364161);
            if (emptyText == null) {
                break missingId;
            }
            id = 2131364207;
            View divider = ViewBindings.findChildViewById(root, 2131364207);
            if (divider != null) {
                // Arguments follow the constructor's order, not the lookup order, so panel lands
                // in container. The root is cast to ConstraintLayout only at this point, so a root
                // of another class fails here, after every lookup has passed.
                return new ListPanelBinding((ConstraintLayout) root, headerTitle, body, iconLeft, iconRight, panel, list, label, statusText, emptyText, divider);
            }
        }
        String idName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
