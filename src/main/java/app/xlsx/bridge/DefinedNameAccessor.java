/*
 * Reads or creates one defined name of a CTDefinedNamesImpl by position. Kind 0 returns the
 * existing element at (int) i, and any other kind inserts a new one there and returns it.
 */
package app.xlsx.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDefinedNamesImpl;

public final class DefinedNameAccessor implements Function<Object, Object> {

    public final int kind;
    public final CTDefinedNamesImpl target;

    public DefinedNameAccessor(CTDefinedNamesImpl t, int k) {
        kind = k;
        target = t;
    }

    @Override
    public final Object apply(Object i) {

        switch (kind) {
            case 0:
                return target.getDefinedNameArray((int) i);
            default:
                return target.insertNewDefinedName((int) i);
        }
    }
}
