/*
 * A ViewPager2 adapter whose pages are Fragment instances held in a list. createFragment returns
 * the stored fragment at a position, getItemCount is the list size, and setFragments replaces the
 * whole list.
 */
package app.history;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import java.util.ArrayList;
import java.util.List;

public final class HistoryAdapter2 extends FragmentStateAdapter {
    public ArrayList items;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public HistoryAdapter2(FragmentActivity host) {
        super(host);
    }

    public HistoryAdapter2(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.items = new ArrayList();
    }

    /** The page at position: the news list builds one TranslationListFragment per category. */
    @Override
    public final Fragment createFragment(int position) {
        return (Fragment) this.items.get(position);
    }

    public final List getFragments() {
        return this.items;
    }

    public final void setFragments(List fragments) {
        // This copies into a new ArrayList, so later edits to the caller's list do not change the
        // pages. No change notification is sent here.
        this.items = new ArrayList(fragments);
    }
}
