/*
 * Index-based access to the external reference list of a CTExternalReferencesImpl. Kind 0 returns
 * the element at (int) i, and every other kind inserts a new external reference there and returns
 * it.
 */
package app.xlsx.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExternalReferencesImpl;

public final class ExternalReferenceAccessor implements Function<Object, Object> {

    public final int kind;
    public final CTExternalReferencesImpl target;

    public ExternalReferenceAccessor(CTExternalReferencesImpl t, int k) {
        kind = k;
        target = t;
    }

    @Override
    public final Object apply(Object i) {

        switch (kind) {
            case 0:
                return target.getExternalReferenceArray((int) i);
            default:
                return target.insertNewExternalReference((int) i);
        }
    }
}
