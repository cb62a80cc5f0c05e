package app.xlsx.bridge;

import java.util.function.Supplier;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSharedItemsImpl;

/**
 * Returns the length of one CTSharedItemsImpl list as a boxed Integer. Kinds 0 to 4 select M, S,
 * B, E and N, and any other value selects D. This matches SharedItemRemover, so one kind number
 * names the same list in both.
 */
public final class SharedItemSizeSupplier implements Supplier<Object> {

    public final int kind;
    public final CTSharedItemsImpl target;

    public SharedItemSizeSupplier(CTSharedItemsImpl t, int k) {
        kind = k;
        target = t;
    }

    @Override
    public final Object get() {

        switch (kind) {
            case 0:
                return target.sizeOfMArray();
            case 1:
                return target.sizeOfSArray();
            case 2:
                return target.sizeOfBArray();
            case 3:
                return target.sizeOfEArray();
            case 4:
                return target.sizeOfNArray();
            default:
                return target.sizeOfDArray();
        }
    }
}
