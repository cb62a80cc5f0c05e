/*
 * Reads or creates one sheet name of a CTExternalSheetNamesImpl by index. Kind 0 returns the
 * element at (int) i, and any other kind inserts a new sheet name at that position and returns it.
 */
package app.xlsx.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExternalSheetNamesImpl;

public final class ExternalSheetNameAccessor implements Function<Object, Object> {

    public final int kind;
    public final CTExternalSheetNamesImpl target;

    public ExternalSheetNameAccessor(CTExternalSheetNamesImpl t, int k) {
        kind = k;
        target = t;
    }

    @Override
    public final Object apply(Object i) {

        switch (kind) {
            case 0:
                return target.getSheetNameArray((int) i);
            default:
                return target.insertNewSheetName((int) i);
        }
    }
}
