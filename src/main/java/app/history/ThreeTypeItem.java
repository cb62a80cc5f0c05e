/*
 * A list item that reports item type 3 and carries a mutable selected flag.
 */
package app.history;

public final class ThreeTypeItem extends HistoryItem {

    public boolean selected;

    @Override
    public final int getItemType() {
        return 3;
    }
}
