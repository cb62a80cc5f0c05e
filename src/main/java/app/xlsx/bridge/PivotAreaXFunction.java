package app.xlsx.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotAreaReferenceImpl;

/** Reads or inserts an x element of a pivot area reference at the given index, chosen by kind. */
public final class PivotAreaXFunction implements Function {
    public final int kind;
    public final CTPivotAreaReferenceImpl target;

    public PivotAreaXFunction(CTPivotAreaReferenceImpl target, int kind) { this.kind = kind; this.target = target; }

    @Override
    public Object apply(Object index) {
        final int idx = ((Integer) index).intValue();
        // Only kind 0 reads; every other value, negatives included, inserts a new x element at idx
        // and returns it.
        switch (kind) {
            case 0: return target.getXArray(idx);
            default: return target.insertNewX(idx);
        }
    }
}
