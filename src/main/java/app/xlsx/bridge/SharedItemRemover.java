/*
 * Removes the element at (int) i from one of the six lists of a CTSharedItemsImpl, with the kind
 * choosing the list: 0 M, 1 S, 2 B, 3 E, 4 N, and any other value D. SharedItemSizeSupplier uses
 * this same numbering, but SharedItemAccessor does not, since its kind 0 reads N.
 */
package app.xlsx.bridge;

import java.util.function.Consumer;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSharedItemsImpl;

public final class SharedItemRemover implements Consumer<Object> {

    public final int kind;
    public final CTSharedItemsImpl target;

    public SharedItemRemover(CTSharedItemsImpl t, int k) {
        kind = k;
        target = t;
    }

    @Override
    public final void accept(Object i) {

        switch (kind) {
            case 0:
                target.removeM((int) i);
                break;
            case 1:
                target.removeS((int) i);
                break;
            case 2:
                target.removeB((int) i);
                break;
            case 3:
                target.removeE((int) i);
                break;
            case 4:
                target.removeN((int) i);
                break;
            default:
                target.removeD((int) i);
        }
    }
}
