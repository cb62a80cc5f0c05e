/*
 * Gives untyped, index-based access to the data validation list of a CTDataValidationsImpl. Kind 0
 * returns the entry at (int) i, and every other kind inserts a new entry at that position and
 * returns it.
 */
package app.xlsx.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDataValidationsImpl;

public final class DataValidationAccessor implements Function<Object, Object> {

    public final int kind;
    public final CTDataValidationsImpl target;

    public DataValidationAccessor(CTDataValidationsImpl t, int k) {
        kind = k;
        target = t;
    }

    @Override
    public final Object apply(Object i) {

        switch (kind) {
            case 0:
                return target.getDataValidationArray((int) i);
            default:
                return target.insertNewDataValidation((int) i);
        }
    }
}
