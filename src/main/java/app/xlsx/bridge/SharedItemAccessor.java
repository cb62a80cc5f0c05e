/*
 * Indexed get and insert on the six element lists of a CTSharedItemsImpl, behind one untyped
 * Function. Kinds 0, 1, 3, 5, 7 and 10 return the existing element at (int) i. Kinds 2, 4, 6, 8
 * and 9, and every value outside 0 to 10, insert a new element at i and return it.
 */
package app.xlsx.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSharedItemsImpl;

public final class SharedItemAccessor implements Function<Object, Object> {

    public final int kind;
    public final CTSharedItemsImpl target;

    public SharedItemAccessor(CTSharedItemsImpl t, int k) {
        kind = k;
        target = t;
    }

    @Override
    public final Object apply(Object i) {

        switch (kind) {
            case 0:
                return target.getNArray((int) i);
            case 1:
                return target.getMArray((int) i);
            case 2:
                return target.insertNewM((int) i);
            case 3:
                return target.getSArray((int) i);
            case 4:
                return target.insertNewS((int) i);
            case 5:
                return target.getBArray((int) i);
            case 6:
                return target.insertNewB((int) i);
            case 7:
                return target.getEArray((int) i);
            case 8:
                return target.insertNewE((int) i);
            // Kind 9 inserts into the N list, whose read is kind 0, so N is the only list whose
            // read and insert kinds are not adjacent.
            case 9:
                return target.insertNewN((int) i);
            case 10:
                return target.getDArray((int) i);
            default:
                return target.insertNewD((int) i);
        }
    }
}
