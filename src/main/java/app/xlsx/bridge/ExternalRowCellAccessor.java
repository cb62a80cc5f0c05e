/*
 * Reads or creates one cell of a CTExternalRowImpl by position. Kind 0 returns the cell at (int)
 * i, and any other kind inserts a new cell there and returns it. i must be an Integer.
 */
package app.xlsx.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExternalRowImpl;

public final class ExternalRowCellAccessor implements Function<Object, Object> {

    public final int kind;
    public final CTExternalRowImpl target;

    public ExternalRowCellAccessor(CTExternalRowImpl t, int k) {
        kind = k;
        target = t;
    }

    @Override
    public final Object apply(Object i) {

        switch (kind) {
            case 0:
                return target.getCellArray((int) i);
            default:
                return target.insertNewCell((int) i);
        }
    }
}
