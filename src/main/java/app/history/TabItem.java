/*
 * One tab with a fixed id and title; checked is its own LiveData, starting at FALSE, which callers
 * may change.
 */
package app.history;

import androidx.lifecycle.MutableLiveData;

public final class TabItem {
    public final int id;
    public final String title;
    public final MutableLiveData checked = new MutableLiveData(Boolean.FALSE);

    public TabItem(int i, String str) {
        this.id = i;
        this.title = str;
    }
}
