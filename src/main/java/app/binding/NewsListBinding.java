/*
 * Keeps the views of the news list screen: a back icon, a nested binding for the included date
 * header, a tab list and a pager. inflate creates the tree and hands its root to bind. bind
 * resolves the children in order and throws at the first one that is absent. The tab list and the
 * pager can each be reached through two field names that refer to the same instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/activity_news_list.xml (NewsListActivity). NewsListClickHandler and
 * NewsPageChangeCallback call the pager viewPager and the tab list rvTabs.
 */
public final class NewsListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivBack;

    /**
     * Holds a binding for the included header layout rather than a view. bind builds it from the
     * view found under date_header.
     */
    @NonNull
    public final HeaderRowBinding dateHeader;

    @NonNull
    public final RecyclerView tabRecycler;

    @NonNull
    public final ViewPager2 pager;

    /** The same view as {@link #tabRecycler}, under the name some callers use. */
    @NonNull
    public final RecyclerView rvTabs;

    /** The same view as {@link #pager}, under the name some callers use. */
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Takes already-resolved views. The two alias fields copy the tabRecycler and pager arguments,
     * so each pair always refers to one instance.
     */
    public NewsListBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivBack,
            @NonNull HeaderRowBinding dateHeader, @NonNull RecyclerView tabRecycler,
            @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.dateHeader = dateHeader;
        this.tabRecycler = tabRecycler;
        this.pager = pager;
        this.rvTabs = tabRecycler;
        this.viewPager = pager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, the result is the screen root and not the parent. The parent,
        // if one is given, supplies only the layout params until the explicit add below.
        View root = inflater.inflate(R.layout.activity_news_list, parent, false);
        // When this flag is true, parent must not be null, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsListBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        missingId: {
            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.date_header;
            // The include is looked up as a plain View because its contents are resolved by
            // HeaderRowBinding.bind on the next step.
            View dateHeaderView = ViewBindings.findChildViewById(rootView, id);
            if (dateHeaderView == null) {
                break missingId;
            }
            // Runs before tab_recycler and pager are looked up, so any exception it throws comes
            // before theirs.
            HeaderRowBinding dateHeader = HeaderRowBinding.bind(dateHeaderView);
            id = R.id.tab_recycler;
            RecyclerView tabRecycler = ViewBindings.findChildViewById(rootView, id);
            if (tabRecycler == null) {
                break missingId;
            }
            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }
            // Casts the root to LinearLayout; a layout with a different root type throws
            // ClassCastException here.
            return new NewsListBinding((LinearLayout) rootView, ivBack, dateHeader, tabRecycler, pager);
        }
        // id still holds the lookup that broke out. For example, it is R.id.pager when only the
        // pager is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
