/*
 * Index-based read or insert on the rows of a CTExternalSheetDataImpl. Kind 0 returns the row at
 * (int) i, and any other kind inserts a new row at i and returns it.
 */
package app.xlsx.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExternalSheetDataImpl;

public final class ExternalSheetRowAccessor implements Function<Object, Object> {

    public final int kind;
    public final CTExternalSheetDataImpl target;

    public ExternalSheetRowAccessor(CTExternalSheetDataImpl t, int k) {
        kind = k;
        target = t;
    }

    @Override
    public final Object apply(Object i) {

        switch (kind) {
            case 0:
                return target.getRowArray((int) i);
            default:
                return target.insertNewRow((int) i);
        }
    }
}
