package app.history;

import app.pager.FragmentStateAdapter;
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

    public HistoryAdapter2(androidx.fragment.app.K_2 host) {
        super(host);
    }
}
