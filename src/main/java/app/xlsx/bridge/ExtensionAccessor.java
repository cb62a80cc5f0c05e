/*
 * Wraps the ext list of a CTExtensionListImpl as an untyped Function. Kind 0 fetches the element
 * at (int) i, and every other kind inserts a new element at i and returns it.
 */
package app.xlsx.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExtensionListImpl;

public final class ExtensionAccessor implements Function<Object, Object> {

    public final int kind;
    public final CTExtensionListImpl target;

    public ExtensionAccessor(CTExtensionListImpl t, int k) {
        kind = k;
        target = t;
    }

    @Override
    public final Object apply(Object i) {

        switch (kind) {
            case 0:
                return target.getExtArray((int) i);
            default:
                return target.insertNewExt((int) i);
        }
    }
}
