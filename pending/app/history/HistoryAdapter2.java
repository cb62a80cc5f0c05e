package app.history;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import java.util.ArrayList;

public final class HistoryAdapter2 extends FragmentStateAdapter {
    /**
     * Must be set before the adapter is queried for its item count.
     */
    public ArrayList items;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public HistoryAdapter2(FragmentActivity host) {
        super(host);
    }
}
