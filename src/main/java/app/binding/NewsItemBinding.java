/*
 * Keeps final references to the eleven views of one news row so an adapter can fill a row without
 * repeated lookups. Both inflate overloads end in bind, which can also be called on a row view
 * that already exists, such as a recycled one. bind resolves each required child id in a fixed
 * order. It either builds the object or throws an exception naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/item_news.xml, a news row (NewsListAdapter). app.floating.ItemHolder names it
 * databinding.ItemNewsBinding; the image request listeners call the two images thumbImage and mainImage.
 */
public final class NewsItemBinding implements ViewBinding {
    /**
     * The row's top view. bind casts whatever view it is given to ConstraintLayout, so a root of
     * another type fails with ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBg;

    @NonNull
    public final View vHot;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final AppCompatImageView ivSourceIcon;

    @NonNull
    public final TextView tvSource;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final View vImageBg;

    @NonNull
    public final AppCompatImageView ivImageBg;

    @NonNull
    public final AppCompatImageView ivImage;

    @NonNull
    public final View vDivider;

    /** The same view as {@link #ivImageBg}, under the name some callers use. */
    @NonNull
    public final AppCompatImageView thumbImage;

    /** The same view as {@link #ivImage}, under the name some callers use. */
    @NonNull
    public final AppCompatImageView mainImage;

    /**
     * Stores the views exactly as given and checks none of them, so a direct caller must pass
     * views from one and the same inflated row.
     */
    public NewsItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBg,
            @NonNull View vHot, @NonNull TextView tvTitle, @NonNull AppCompatImageView ivSourceIcon,
            @NonNull TextView tvSource, @NonNull TextView tvTime, @NonNull View vImageBg,
            @NonNull AppCompatImageView ivImageBg, @NonNull AppCompatImageView ivImage,
            @NonNull View vDivider) {
        this.rootView = rootView;
        this.clBg = clBg;
        this.vHot = vHot;
        this.tvTitle = tvTitle;
        this.ivSourceIcon = ivSourceIcon;
        this.tvSource = tvSource;
        this.tvTime = tvTime;
        this.vImageBg = vImageBg;
        this.ivImageBg = ivImageBg;
        this.ivImage = ivImage;
        this.vDivider = vDivider;
        // The aliases hold the same instances, so loading an image through thumbImage changes the
        // view that ivImageBg refers to.
        this.thumbImage = ivImageBg;
        this.mainImage = ivImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false even when attaching: passing true would make inflate return the
        // parent rather than the row, and bind would then search the wrong tree. The parent, when
        // given, still supplies the layout params.
        View root = inflater.inflate(R.layout.item_news, parent, false);
        // A true attachToParent needs a non-null parent; with null, the addView call below throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches only below the given root.
     */
    @NonNull
    public static NewsItemBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // A failed lookup breaks out of this labelled block while id still holds the id it tried,
        // and checking stops at that first miss. For example, if tv_title and v_divider are both
        // absent, tv_title is checked earlier, so it is the one reported.
        missingId: {
            id = R.id.cl_bg;
            ConstraintLayout clBg = ViewBindings.findChildViewById(rootView, id);
            if (clBg == null) {
                break missingId;
            }
            id = R.id.v_hot;
            View vHot = ViewBindings.findChildViewById(rootView, id);
            if (vHot == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.iv_source_icon;
            AppCompatImageView ivSourceIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivSourceIcon == null) {
                break missingId;
            }
            id = R.id.tv_source;
            TextView tvSource = ViewBindings.findChildViewById(rootView, id);
            if (tvSource == null) {
                break missingId;
            }
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }
            id = R.id.v_image_bg;
            View vImageBg = ViewBindings.findChildViewById(rootView, id);
            if (vImageBg == null) {
                break missingId;
            }
            id = R.id.iv_image_bg;
            AppCompatImageView ivImageBg = ViewBindings.findChildViewById(rootView, id);
            if (ivImageBg == null) {
                break missingId;
            }
            id = R.id.iv_image;
            AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }
            id = R.id.v_divider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }
            // Reached only when all ten child lookups succeed.
            return new NewsItemBinding((ConstraintLayout) rootView, clBg, vHot, tvTitle, ivSourceIcon, tvSource, tvTime, vImageBg, ivImageBg, ivImage, vDivider);
        }
        // Converts the numeric id to its package:type/name form so the message shows a readable
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
