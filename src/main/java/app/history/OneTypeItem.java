/*
 * A list item that reports item type 1 and carries a mutable selected flag.
 */
package app.history;

public final class OneTypeItem extends AbstractListItem {

    public boolean selected;

    @Override
    public final int getItemType() {
        return 1;
    }
}
