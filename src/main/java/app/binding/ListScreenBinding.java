/*
 * Holds references to a ConstraintLayout screen with paired left and right parts: three
 * FrameLayout headers, two image icons, two LinearLayout panels, two RecyclerViews and two labels,
 * plus a text and a separator. It has no factory. The caller locates every view and passes them
 * in, and getRoot returns the root.
 */
package app.binding;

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

public final class ListScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final TextView textView;

    /**
     * recentRecycler and favoriteRecycler share a type and adjacent constructor slots, so only
     * their order in the call decides which list lands in which field.
     */
    @NonNull
    public final RecyclerView recentRecycler;

    @NonNull
    public final View separator;

    @NonNull
    public final FrameLayout leftHeader;

    @NonNull
    public final FrameLayout centerHeader;

    @NonNull
    public final FrameLayout rightHeader;

    @NonNull
    public final AppCompatImageView iconLeft;

    @NonNull
    public final AppCompatImageView iconRight;

    @NonNull
    public final RecyclerView favoriteRecycler;

    @NonNull
    public final LinearLayout rightPanel;

    /**
     * The same applies to labelLeft and labelRight: an accidental swap still compiles.
     */
    @NonNull
    public final AppCompatTextView labelLeft;

    @NonNull
    public final AppCompatTextView labelRight;

    /**
     * Parameters are grouped by type rather than listed in field order, so callers must follow
     * this list. No null checks are made, so the NonNull markers rely on the caller.
     */
    public ListScreenBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout leftHeader, @NonNull FrameLayout centerHeader,
            @NonNull FrameLayout rightHeader, @NonNull AppCompatImageView iconLeft,
            @NonNull AppCompatImageView iconRight, @NonNull LinearLayout leftPanel,
            @NonNull LinearLayout rightPanel, @NonNull RecyclerView recentRecycler,
            @NonNull RecyclerView favoriteRecycler, @NonNull AppCompatTextView labelLeft,
            @NonNull AppCompatTextView labelRight, @NonNull TextView textView,
            @NonNull View separator) {
        this.rootView = rootView;
        this.leftPanel = leftPanel;
        this.textView = textView;
        this.recentRecycler = recentRecycler;
        this.separator = separator;
        this.leftHeader = leftHeader;
        this.centerHeader = centerHeader;
        this.rightHeader = rightHeader;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.favoriteRecycler = favoriteRecycler;
        this.rightPanel = rightPanel;
        this.labelLeft = labelLeft;
        this.labelRight = labelRight;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
