/*
 * Reads the pivot area reference at an index when kind is 0; with any other kind it inserts a new
 * reference at that index and returns it.
 */
package app.xlsx.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotAreaReferencesImpl;

/** Reads or inserts a pivot area reference at the given index, chosen by kind. */
public final class PivotAreaReferencesFunction implements Function {
    public final int kind;
    public final CTPivotAreaReferencesImpl target;

    public PivotAreaReferencesFunction(CTPivotAreaReferencesImpl target, int kind) { this.kind = kind; this.target = target; }

    @Override
    public Object apply(Object index) {
        // A null or non-Integer index fails here before the target is touched.
        final int idx = ((Integer) index).intValue();
        switch (kind) {
            case 0: return target.getReferenceArray(idx);
            default: return target.insertNewReference(idx);
        }
    }
}
