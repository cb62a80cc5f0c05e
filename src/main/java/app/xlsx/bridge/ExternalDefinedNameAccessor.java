/*
 * Reads or creates one external defined name of a CTExternalDefinedNamesImpl by index. Kind 0
 * returns the element at (int) i, and any other value inserts a new element at that position and
 * returns it.
 */
package app.xlsx.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExternalDefinedNamesImpl;

public final class ExternalDefinedNameAccessor implements Function<Object, Object> {

    public final int kind;
    public final CTExternalDefinedNamesImpl target;

    public ExternalDefinedNameAccessor(CTExternalDefinedNamesImpl t, int k) {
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
