/*
 * Untyped indexed access to the sheet data list of a CTExternalSheetDataSetImpl. Kind 0 returns
 * the element at (int) i, and every other kind inserts a new sheet data element at i and returns
 * it.
 */
package app.xlsx.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExternalSheetDataSetImpl;

public final class ExternalSheetDataAccessor implements Function<Object, Object> {

    public final int kind;
    public final CTExternalSheetDataSetImpl target;

    public ExternalSheetDataAccessor(CTExternalSheetDataSetImpl t, int k) {
        kind = k;
        target = t;
    }

    @Override
    public final Object apply(Object i) {

        switch (kind) {
            case 0:
                return target.getSheetDataArray((int) i);
            default:
                return target.insertNewSheetData((int) i);
        }
    }
}
